package sources;

import java.util.Spliterator;
import java.util.function.Supplier;

// supplies the spliterator that StreamUtils.stream wraps
public interface StreamSource<T> extends Supplier<Spliterator<T>> {
}
