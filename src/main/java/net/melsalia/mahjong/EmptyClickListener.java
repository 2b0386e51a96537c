/*
 * A dialog click listener that ignores every click; its onClick body is empty.
 */
package net.melsalia.mahjong;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
