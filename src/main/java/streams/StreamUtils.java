/*
 * Static helpers that turn a StreamSource or an Iterator into java.util.stream types and unwrap an
 * Optional.
 */
package streams;

import java.util.Iterator;
import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import sources.StreamSource;

public abstract class StreamUtils {

    public static Stream stream(StreamSource source) {
        // Builds a sequential stream (parallel is false) with the ORDERED characteristic.
        return StreamSupport.stream(source, Spliterator.ORDERED, false);
    }

    public static Spliterator spliterator(Iterator iterator) {
        // Builds an ordered spliterator with no size estimate.
        return Spliterators.spliteratorUnknownSize(iterator, Spliterator.ORDERED);
    }

    public static Object orNull(Optional optional) {
        // An empty Optional gives null.
        return optional.orElse(null);
    }

}
