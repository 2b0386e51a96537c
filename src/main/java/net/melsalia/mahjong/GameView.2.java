package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	Game game;
	public int nWidth = 480;
	Bitmap[]bitmapArrayV;
	Bitmap[]bitmapArrayF;
	Bitmap[]bottomTiles;
	Bitmap[]rightTiles;
	Bitmap[]topTiles;
	Bitmap[]leftGivedTiles;
	public int nAllLeft = 0;
	public int nAllTop = 0;
	int timeoutMs = 50;
	int hintOffset = 35;
	
	public void DrawFlatCC(Canvas canvas,char[]cch){
		int tileTop		 = nAllTop+timeoutMs+99-37;
		int offsetY		 = -5;
		int layerId	 	 = 0;
		int startCol 	 = 0;
		int endCol 		 = 18;
		int startRow 	 = 36;
		// top flat cc
		int startLeft 	 = TileLayout.computeBase(bitmapArrayV[layerId], 18, nWidth, 2);
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						TileLayout.stackedTop(nAllTop, timeoutMs, 62, offsetY), null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		//down.
		layerId	 	 = 0;
		startCol 	 = 0;
		endCol 		 = 18;
		startRow 	 = 17;
		tileTop		 = nAllTop+timeoutMs+300;
		offsetY		 = -5;
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						TileLayout.stackedTop(nAllTop, timeoutMs, 300, offsetY), null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		
		
		//left flat cc
		int tileLeft 	 = nAllLeft+142;
		int lastTop 	 = nAllTop+50+timeoutMs;
		
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 35;
		 int tileNum	 = 15;
				
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-8, null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		//right
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 54;
		 tileNum	 = 15;
		 tileLeft =  nAllLeft+620;		
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-8, null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		
	}
	
	public void DrawFlatCCH(Canvas canvas,char[]cch){
		int tileTop		 = nAllTop+30+90;
		int offsetY		 = -10;
		int layerId	 	 = 0;
		int startCol 	 = 0;
		int endCol 		 = 18;
		int startRow 	 = 36;
		// top flat cc
		int startLeft 	 = TileLayout.computeBase(bitmapArrayV[layerId], 18, nWidth, 2);
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						TileLayout.stackedTop(nAllTop, 30, 90, offsetY), null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		//down.
		layerId	 	 = 0;
		startCol 	 = 0;
		endCol 		 = 18;
		startRow 	 = 17;
		tileTop		 = nAllTop+459;
		offsetY		 = -10;
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop + offsetY, null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		
		
		//left flat cc
		int tileLeft 	 = nAllLeft+143;
		int lastTop 	 = nAllTop+95;
		
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 35;
		 int tileNum	 = 19;
				
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-8, null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		//right
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 54;
		 tileNum	 = 19;
		 tileLeft =  nAllLeft+800;		
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-8, null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		
	}
	
	public void DrawFlatCCM(Canvas canvas,char[]cch){
		int tileTop		 = nAllTop+50+26;
		int offsetY		 = -3;
		int layerId	 	 = 0;
		int startCol 	 = 0;
		int endCol 		 = 18;
		int startRow 	 = 36;
		// top flat cc
		int startLeft 	 = TileLayout.computeBase(bitmapArrayV[layerId], 18, nWidth, 2) + nAllLeft;
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						TileLayout.stackedTop(nAllTop, 50, 26, offsetY), null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		//down.
		layerId	 	 = 0;
		startCol 	 = 0;
		endCol 		 = 18;
		startRow 	 = 17;
		tileTop		 = 	nAllTop+30+217;
		offsetY		 = -3;
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						TileLayout.stackedTop(nAllTop, 30, 217, offsetY), null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		
		
		//left flat cc
		int tileLeft 	 = nAllLeft+70;
		int lastTop 	 = nAllTop+42+20;
		
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 35;
		 int tileNum	 = 9;
				
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum  -4, null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		//right
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 54;
		 tileNum	 	 = 9;
		 tileLeft =  nAllLeft+390;		
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-4, null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		
	}
	
	
	public void DrawFlatCCPad(Canvas canvas, char[] cch) {
		int tileTop		= nAllTop + 135;
		int offsetY		 = -10;
		int layerId	 	 = 0;
		int startCol 	 = 0;
		int endCol 		 = 18;
		int startRow 	 = 36;
		// top flat cc
		int startLeft 	 = TileLayout.computeBase(bitmapArrayV[layerId], 18, nWidth, 2);
		
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop + offsetY, null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		//down.
		layerId	 	 = 0;
		startCol 	 = 0;
		endCol 		 = 18;
		startRow 	 = 17;
		tileTop		 = nAllTop+530;
		offsetY		 = -10;
		for(int i=startCol;i<endCol;i++){		
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop + offsetY, null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], TileLayout.tileX(bitmapArrayV[layerId], i, startLeft), 
						tileTop, null);
			}
		}
		
		
		//left flat cc
		int tileLeft 	 = nAllLeft+190;
		int lastTop 	 = nAllTop+180;
		
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 35;
		 int tileNum	 = 19;
				
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow-i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-8, null);
			}else if(cch[startRow-i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		//right
		 layerId	 	 = 1;
		 startCol 	 	 = 0;
		 endCol		 	 = 18;
		 startRow 	 	 = 54;
		 tileNum	 = 19;
		 tileLeft =  nAllLeft+1030;		
		for(int i=startCol;i<endCol;i++){
			if(cch[startRow+i]=='\u0002'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft, lastTop+i*tileNum-8, null);
			}else if(cch[startRow+i]=='\u0001'){
				JoyDraw(canvas, bitmapArrayV[layerId], tileLeft , lastTop+i*tileNum, null);
			}
		}
		
	}

	public void DrawFlatGivedH(Canvas canvas) {
		// bottom give
		int layerId = 0;
		int startRow = nAllTop +400;
		int startLeft = nAllLeft+311 -60;
		int xtmp = startLeft;
		int nTmp = 11;
		int rowLen = 11;
		int xtmp1 = startLeft;
		int ytmp = startRow+26 -50;
		int totalNum = game.players[0].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			if(i==nTmp){
				// each new row is two tiles shorter than the previous one
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				ytmp = TileLayout.stepUp(bottomTiles[layerId], -20, ytmp);
				if (rowLen > 0) {
					xtmp1 = bottomTiles[layerId].getWidth() + xtmp;
				}
				xtmp = xtmp1;
			}else{
				if(i!=0)
					xtmp1 = bottomTiles[layerId].getWidth() + xtmp1;
			}
			if(i>=11){
				DrawCCMjNullH(canvas, game.players[0].GivedMj[i], xtmp1, ytmp, 0);
			}else{
				DrawCCMj(canvas, game.players[0].GivedMj[i], xtmp1, ytmp, 0);
			}
		}
		
		startRow = nAllTop +140;
		startLeft = nAllLeft+642 +54;
		xtmp 	   = startLeft;
		nTmp 	   = 11;
		rowLen 	   = 11;
		xtmp1 	   = startLeft;
		ytmp 	   = startRow -20;
		totalNum   = game.players[2].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			if(i==nTmp){
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				ytmp = TileLayout.stepDown(topTiles[layerId], -20, ytmp);
				xtmp1 = xtmp1 -topTiles[layerId].getWidth() ;
				xtmp = xtmp1;
			}else{
				if(i!=0)
					xtmp = xtmp -topTiles[layerId].getWidth() ;
			}
			DrawCCMj(canvas, game.players[2].GivedMj[i], xtmp, ytmp, 2);
		}
		
		startRow = nAllTop +155 -20;
		startLeft = nAllLeft+216 -86;
		xtmp 	   = startLeft;
		nTmp 	   = 9;
		rowLen 	   = 9;
		ytmp 	   = startRow;
		int ytmp1  = startRow;
		totalNum   = game.players[3].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			if(i==nTmp){
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				xtmp = xtmp +leftGivedTiles[layerId].getWidth() ;
				ytmp1 = TileLayout.stepDown(leftGivedTiles[layerId], -20, ytmp1);
				ytmp = ytmp1;
			}else{
				if(i!=0)
					ytmp = TileLayout.stepDown(leftGivedTiles[layerId], -20, ytmp);
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], xtmp, ytmp, 3);
		}
		
		startRow = nAllTop+368 +14;
		startLeft = nAllLeft+730 +60;
		xtmp 	   = startLeft;
		nTmp 	   = 9;
		rowLen 	   = 9;
		ytmp 	   = startRow;
		ytmp1 	   = startRow;
		totalNum   = game.players[1].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			boolean continuesRow;
			if(i==nTmp){
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				xtmp = xtmp -rightTiles[layerId].getWidth() ;
				ytmp1 = TileLayout.stepUp(rightTiles[layerId], -20, ytmp1);
				continuesRow = false;
				ytmp = ytmp1;
			}else{
				if(i!=0)
					ytmp = TileLayout.stepUp(rightTiles[layerId], -20, ytmp);
				continuesRow = true;
			}
			if(i==0){
				continuesRow = false;
			}
			// every tile but the first of a row uses the Null variant
			if(continuesRow){
				DrawCCMjNullH(canvas, game.players[1].GivedMj[i], xtmp, ytmp, 1);
			}else{
				DrawCCMj(canvas, game.players[1].GivedMj[i], xtmp, ytmp, 1);
			}
		}
				
	}
	
	public void DrawFlatGivedM(Canvas canvas) {
		// bottom give
		int layerId = 0;
		int startRow = nAllTop +25+190;
		int startLeft = nAllLeft+150 -40;
		int xtmp = startLeft;
		int nTmp = 11;
		int rowLen = 11;
		int xtmp1 = startLeft;
		int ytmp = startRow+17;
		int totalNum = game.players[0].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			if(i==nTmp){
				// each new row is two tiles shorter than the previous one
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				ytmp = TileLayout.stepUp(bottomTiles[layerId], -14, ytmp);
				if (rowLen > 0) {
					xtmp1 = bottomTiles[layerId].getWidth() + xtmp;
				}
				xtmp = xtmp1;
			}else{
				if(i!=0)
					xtmp1 = bottomTiles[layerId].getWidth() + xtmp1;
			}
			if(i>=11){
				DrawCCMjNullM(canvas, game.players[0].GivedMj[i], xtmp1, ytmp, 0);
			}else{
				DrawCCMj(canvas, game.players[0].GivedMj[i], xtmp1, ytmp, 0);
			}
		}
		
		startRow = hintOffset + nAllTop +56;
		startLeft = 	nAllLeft + 320   +32-5;
		xtmp 	   = startLeft;
		nTmp 	   = 11;
		rowLen 	   = 11;
		xtmp1 	   = startLeft;
		ytmp 	   = startRow-13;
		totalNum   = game.players[2].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			if(i==nTmp){
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				ytmp = TileLayout.stepDown(topTiles[layerId], -14, ytmp);
				xtmp1 = xtmp1 -topTiles[layerId].getWidth() ;
				xtmp = xtmp1;
			}else{
				if(i!=0)
					xtmp = xtmp -topTiles[layerId].getWidth() ;
			}
			DrawCCMj(canvas, game.players[2].GivedMj[i], xtmp, ytmp, 2);
		}
		
		startRow = hintOffset +	nAllTop + 64-10;
		startLeft = 	nAllLeft + 107   -38;
		xtmp 	   = startLeft;
		nTmp 	   = 9;
		rowLen 	   = 9;
		ytmp 	   = startRow;
		int ytmp1  = startRow;
		totalNum   = game.players[3].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			if(i==nTmp){
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				xtmp = xtmp +leftGivedTiles[layerId].getWidth() ;
				ytmp1 = TileLayout.stepDown(leftGivedTiles[layerId], -13, ytmp1);
				ytmp = ytmp1;
			}else{
				if(i!=0)
					ytmp = TileLayout.stepDown(leftGivedTiles[layerId], -13, ytmp);
			}
			DrawCCMj(canvas, game.players[3].GivedMj[i], xtmp, ytmp, 3);
		}
		
		startRow = hintOffset + nAllTop + 170+12;
		startLeft = nAllLeft+ 360 +15;
		xtmp 	   = startLeft;
		nTmp 	   = 9;
		rowLen 	   = 9;
		ytmp 	   = startRow ;
		ytmp1 	   = startRow ;
		totalNum   = game.players[1].GivedMjNum;
		for(int i=0;i<totalNum;i++){
			boolean continuesRow;
			if(i==nTmp){
				rowLen = rowLen -2;
				if (rowLen <= 0) {
					nTmp++;
				} else {
					nTmp += rowLen;
				}
				xtmp = xtmp -rightTiles[layerId].getWidth() ;
				ytmp1 = TileLayout.stepUp(rightTiles[layerId], -13, ytmp1);
				continuesRow = false;
				ytmp = ytmp1;
			}else{
				if(i!=0)
					ytmp = TileLayout.stepUp(rightTiles[layerId], -13, ytmp);
				continuesRow = true;
			}
			if(i==0){
				continuesRow = false;
			}
			// every tile but the first of a row uses the Null variant
			if(continuesRow){
				DrawCCMjNullM(canvas, game.players[1].GivedMj[i], xtmp, ytmp, 1);
			}else{
				DrawCCMj(canvas, game.players[1].GivedMj[i], xtmp, ytmp, 1);
			}
		}
		
	}
}
