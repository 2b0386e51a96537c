package net.melsalia.mahjong;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.Utils;

public class GdGameView extends SurfaceView implements SurfaceHolder.Callback {
	
 	Bitmap handBitmap;
 	
//===========DrawTextM=======================================================================
	Bitmap bgNormal;
	Bitmap bgTuiDaoHu;
	Bitmap[] quanFengImages;
	Bitmap[] menFengImages;
	public int mjwidth = 45*1;
	public int mjheight = 71*1;
	GameEngine engine;
	GdGame game;
	
	Bitmap[] bigTileBitmaps;
	Bitmap[] flowerBitmaps;
	BitButtonArray buttons;
	public int nAllLeft = 0;
	public int nAllTop = 0;
	Bitmap backBitmap;	
	
	char[] cardCodes;
	int[] pointBuffer;
	
	/**
	 * Places the ting marker at each player's seat using scaled coordinates; DrawTingH and
	 * DrawTingM use fixed pixel offsets instead.
	 */
	public void DrawTing(Canvas canvas) {		
		
		if (game.players[0].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + Utils.changePix_X(744),nAllTop + Utils.changePix_Y(340), null);		  
		}
		if (game.players[2].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + Utils.changePix_X(296),nAllTop + Utils.changePix_Y(106), null);		  
		}
		if (game.players[1].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + Utils.changePix_X(624),nAllTop + Utils.changePix_Y(117), null);		  
		}
		if (game.players[3].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + Utils.changePix_X(140),nAllTop + Utils.changePix_Y(117), null);		  
		}
	}	

	public void DrawTingH(Canvas canvas) {		
		
		if (game.players[0].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 926,nAllTop + 452, null);		  
		}
		if (game.players[2].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 306,nAllTop + 126, null);		  
		}
		if (game.players[1].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 866,nAllTop +120, null);		  
		}
		if (game.players[3].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 151,nAllTop +120, null);		  
		}
	}	
	public void DrawTingM(Canvas canvas) {		
		
		if (game.players[0].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 444,nAllTop + 247, null);		  
		}
		if (game.players[2].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 134,nAllTop + 75, null);		  
		}
		if (game.players[1].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 400,nAllTop +100, null);		  
		}
		if (game.players[3].bting) {
			JoyDraw(canvas, handBitmap, nAllLeft + 93,nAllTop + 100, null);		  
		}
	}	
	public void DrawTextM(Canvas canvas) {		
		
		
	
		if (!game.g_bTuiDaoHu) {
			JoyDraw(canvas, bgNormal, nAllLeft + 415, nAllTop + 188, null );
		} else {
			JoyDraw(canvas, bgTuiDaoHu, nAllLeft + 415, nAllTop + 188, null );
		}

		int leftOffset;
		int topOffset;
		
		int menfegLeftOffset = 31;
		int menfengTopOffestf = 3;
		int index = game.players[0].m_nQuanFeng;
		// Wind values 1 to 4 select images 0 to 3, and other values draw nothing; the door wind is
		// drawn only when the round wind is valid, offset by (31, 3).
		if( index>= 1 && index<= 4){
			leftOffset = 337;
			topOffset = 250;
			JoyDraw(canvas, quanFengImages[index-1], nAllLeft + leftOffset, nAllTop + topOffset, null );
			index = game.players[0].m_nMenFeng;
			if( index>= 1 && index<= 4){
				JoyDraw(canvas, menFengImages[index-1], nAllLeft + leftOffset+menfegLeftOffset, nAllTop + topOffset+menfengTopOffestf, null );	
			}
		}
		

		index = game.players[1].m_nQuanFeng;
		if( index>=1 && index<=4){
			leftOffset = 430;
			topOffset = 57;
			JoyDraw(canvas, quanFengImages[index-1], nAllLeft + leftOffset, nAllTop + topOffset, null );
			
			index = game.players[1].m_nMenFeng;
			if( index>=1 && index<=4){
				JoyDraw(canvas, menFengImages[index-1], nAllLeft + leftOffset+menfegLeftOffset, nAllTop + topOffset+menfengTopOffestf, null );	
			}
		}		

		
		index = game.players[2].m_nQuanFeng;
		if( index>=1 && index<=4){
			leftOffset = 376;
			topOffset = 30;
			JoyDraw(canvas, quanFengImages[index-1], nAllLeft + leftOffset, nAllTop + topOffset, null );
			
			index = game.players[2].m_nMenFeng;
			if( index>=1 && index<=4){
				JoyDraw(canvas, menFengImages[index-1], nAllLeft + leftOffset+menfegLeftOffset, nAllTop + topOffset+menfengTopOffestf, null );	
			}
		}

		
		index = game.players[3].m_nQuanFeng;		
		if( index>=1 && index<=4){
			leftOffset = 0;
			topOffset = 57;
			JoyDraw(canvas, quanFengImages[index-1], nAllLeft + leftOffset, nAllTop + topOffset, null );
			
			index = game.players[3].m_nMenFeng;		
			if( index>=1 && index<=4){
				JoyDraw(canvas, menFengImages[index-1], nAllLeft + leftOffset+menfegLeftOffset, nAllTop + topOffset+menfengTopOffestf, null );	
			}
		}

	
	}
	
	public Bitmap From1280(Resources res, int resId) {

		// Only an exact 1280x720 screen uses decodeBgResource123; any other size goes through
		// decode1280x.
		if(MelsaliaApplication.getInstance().screenWidth==1280&&MelsaliaApplication.getInstance().screenHeight==720)
		{
			return Utils.decodeBgResource123(res, resId);
		}
		else
		{
			return Utils.decode1280x(res, resId);
		}
	}

	// Returns the index of the touched tile in the own hand, or -1
	public int GetChoose(int x, int y) {
		// The hand's right edge is at scaled x 800, with a 20-pixel margin added on the left; for
		// example, x = left + 100 with mjwidth 45 gives index 2.
		int right = changePix_X(800) + 0;
		int left = MjLayout.handLeft(game.players[0].CardNum, mjwidth, right, mjwidth) - changePix_X(20);
		int top = changePix_Y(480) - mjheight - changePix_Y(10);
		if (x < left) {
			return -1;
		}
		if (y >= top && y <= top + mjheight) {
			if (x <= game.players[0].CardNum * mjwidth + left) {
				int index = (x - left) / mjwidth;
				if (!game.players[0].m_bEnabled[index]) {
					return -1;
				}
				return index;
			}
			// The drawn tile occupies the mjwidth-wide strip ending at scaled x 800 and is hit
			// only while bHand is set; it reports index CardNum.
			if (game.players[0].bHand && x >= changePix_X(800) - mjwidth + 0 && x <= changePix_X(800) + 0) {
				int index = game.players[0].CardNum;
				if (!game.players[0].m_bEnabled[index]) {
					return -1;
				}
				return index;
			}
		}
		return -1;
	}


	public void GetGameInfo() {
		char i,j,curr,xx,yy;		
		engine.getgameinfo(cardCodes);		

		i = 0;		
		game.dealerIndex = cardCodes[i++];
		if( game.dealerIndex==2){					
			
			buttons.GetButton(5).Visibled = false;
			// Each player uses 3 + 30 + 1 + 4 = 38 values, so the four players take 152, followed
			// by the m_MaMj count and two values per entry.
			int[] point = new int[600];
			engine.getgamepalyerscore(point);
			j = 0;
			for(i=0;i<4;++i){
				game.players[i].currscore = point[j++];
				game.players[i].fan = point[j++];
				game.players[i].score = point[j++];
				for( xx=0;xx<=29;++xx){
					if( point[j++]==1){
						game.players[i].fanFlags[xx] = true;
					}else{
						game.players[i].fanFlags[xx] = false;
					}						
				}
				if( point[j++]==1){
					game.players[i].bdahu = true;
				}else{
					game.players[i].bdahu = false;
				}
				game.players[i].angang = point[j++];
				game.players[i].minggang = point[j++];
				game.players[i].fanggang = point[j++];
				game.players[i].gangscore = point[j++];
			}					
						
			game.m_nMaMj = point[j++];
			for(i=0;i<=game.m_nMaMj-1;++i){									
				game.m_MaMj[i].suit = (char)point[j++];
				game.m_MaMj[i].rank = (char)point[j++];
			}
		}
				
		// Index 0 held dealerIndex, so the 68 table tiles take indices 1 to 68.
		int dst=1;
		//记录桌面剩下的牌
		for(i=0;i<=67;++i){
			game.tiles[i] = cardCodes[dst++];
		}
		if( cardCodes[dst++]==1){
			game.bFinished = true;
		}else{				
			game.bFinished = false;
		}
						
		game.m_nMiniFan = cardCodes[dst++];
		if( cardCodes[dst++]==1){
			game.g_bTuiDaoHu = true;
		}else{
			game.g_bTuiDaoHu = false;
		}
		
		game.m_nMaMj = cardCodes[dst++];
		game.m_CaiShen.suit = cardCodes[dst++];
		game.m_CaiShen.rank = cardCodes[dst++];
				
		// player data starts at a fixed offset
		dst = 100;
		
		//4个玩家手中的牌,最后一张是摸牌
		for(xx=0;xx<=3;++xx){
			//手中的牌
			j= cardCodes[dst++];
			game.players[xx].CardNum = j;
			for(i=0;i<=j-1;++i){
				game.players[xx].Mj[i].rank = cardCodes[dst++];
				game.players[xx].Mj[i].suit = cardCodes[dst++];
			}
			
			//是否是摸牌
			if( cardCodes[dst++]==1){
				game.players[xx].bHand = true;
			}else{
				game.players[xx].bHand = false;
			}
			//摸的牌
			game.players[xx].HandMj.rank = cardCodes[dst++];
			game.players[xx].HandMj.suit = cardCodes[dst++];
						
			//亮副露的牌
			game.players[xx].gMjNum = cardCodes[dst++];
			// Each meld uses 2 + 4 * 5 = 22 codes: count and type, then rank, suit, colour and the
			// two maxTiles codes for each of its four slots.
			for(i=0;i<game.players[xx].gMjNum;++i){
				game.players[xx].gMj[i].count = cardCodes[dst++];
				game.players[xx].gMj[i].type = cardCodes[dst++];
				for(j=0;j<=3;++j){
					game.players[xx].gMj[i].tiles[j].rank = cardCodes[dst++];
					game.players[xx].gMj[i].tiles[j].suit = cardCodes[dst++];
					game.players[xx].gMj[i].colors[j] = cardCodes[dst++];
					game.players[xx].gMj[i].maxTiles[j].rank = cardCodes[dst++];
					game.players[xx].gMj[i].maxTiles[j].suit = cardCodes[dst++];
				}
			}
			//打出的牌
			game.players[xx].GivedMjNum = cardCodes[dst++];
			for(i=0;i<game.players[xx].GivedMjNum;++i){
				game.players[xx].GivedMj[i].rank = cardCodes[dst++];
				game.players[xx].GivedMj[i].suit = cardCodes[dst++];
			}
						
			//是否刚刚打牌
			if( cardCodes[dst++]==1){
				game.players[xx].bDrawPlay = true;
			}else{
				game.players[xx].bDrawPlay = false;
			}
			//刚刚打出的牌
			curr = game.players[xx].PlayedMj.rank = cardCodes[dst++];
			yy = game.players[xx].PlayedMj.suit = cardCodes[dst++];
			// The last played tile is kept in caiShenBackup only for a player whose bDrawPlay flag
			// is set; the chow checks below read it.
			if( game.players[xx].bDrawPlay==true){
				game.caiShenBackup.suit = yy;
				game.caiShenBackup.rank = curr;
			}
						
			game.players[xx].action = cardCodes[dst++];
			if( cardCodes[dst++]==1){
				game.players[xx].bting = true;
			}else{
				game.players[xx].bting = false;
			}
			if( cardCodes[dst++]==1){
				game.players[xx].bRobKong = true;
			}else{
				game.players[xx].bRobKong = false;
			}
			if( cardCodes[dst++]==1){
				game.players[xx].bRonReady = true;
			}else{
				game.players[xx].bRonReady = false;
			}					
			// This reads CardNum + 1 flags, one per held tile plus the slot at index CardNum that
			// GetChoose returns for the drawn tile.
			for(j=0;j<=game.players[xx].CardNum;++j){
				if( cardCodes[dst++]==1){
					game.players[xx].m_bEnabled[j] = true;
				}else{
					game.players[xx].m_bEnabled[j] = false;
				}
			}
			if( cardCodes[dst++]==1){
				game.players[xx].bhu = true;
			}else{
				game.players[xx].bhu = false;
			}
			curr = game.players[xx].winTile.rank = cardCodes[dst++];
			yy = game.players[xx].winTile.suit = cardCodes[dst++];

			game.players[xx].humj.rank = curr;
			game.players[xx].humj.suit = yy;
			
			//吃碰gang
			game.players[xx].maxGetCount = cardCodes[dst++];
			for(i=0;i<game.players[xx].maxGetCount;++i){
				game.players[xx].m_MaxGetMj[i].count = cardCodes[dst++];
				game.players[xx].m_MaxGetMj[i].type = cardCodes[dst++];
				for(j=0;j<=3;++j){
					game.players[xx].m_MaxGetMj[i].tiles[j].rank = cardCodes[dst++];
					game.players[xx].m_MaxGetMj[i].tiles[j].suit = cardCodes[dst++];
					game.players[xx].m_MaxGetMj[i].colors[j] = cardCodes[dst++];
						
					game.players[xx].m_MaxGetMj[i].maxTiles[j].rank = cardCodes[dst++];
					game.players[xx].m_MaxGetMj[i].maxTiles[j].suit = cardCodes[dst++];
				}
			}
			game.players[xx].m_nBuhua = cardCodes[dst++];
			game.players[xx].m_nQuanFeng = cardCodes[dst++];
			game.players[xx].m_nMenFeng = cardCodes[dst++];
		}		
		
		//按钮状态
		for(i=0;i<=7;++i){
			if( cardCodes[dst++]==1){
				buttons.GetButton(i).Visibled = true;
			}else{
				buttons.GetButton(i).Visibled = false;
			}
			if( cardCodes[dst++]==1){
				buttons.GetButton(i).Enabled = true;
			}else{
				buttons.GetButton(i).Enabled = false;
			}
		}
		
		// Buttons 4 and 7 are hidden whatever the received flags say; 7 can be shown again in the
		// block below.
		buttons.GetButton(4).Visibled = false;
		buttons.GetButton(7).Visibled = false;
		
		// Buttons 2, 7, 1, 0 and 6 are shown only when enabled and are packed leftward from button
		// 3 at a 75 gap; with 2 and 1 visible, 3 is at 680, 2 at 605 and 1 at 530.
		if( buttons.GetButton(3).Visibled){		
			buttons.GetButton(6).Visibled = buttons.GetButton(6).Enabled;
			buttons.GetButton(0).Visibled = buttons.GetButton(0).Enabled;					
			buttons.GetButton(1).Visibled = buttons.GetButton(1).Enabled;
			buttons.GetButton(7).Visibled = buttons.GetButton(7).Enabled;
			buttons.GetButton(2).Visibled = buttons.GetButton(2).Enabled;
			int nSpellGap = 75 ;
			int cnt = 1;
			buttons.SetButtonPos(3, changePix_X(680 ), changePix_Y(300));
			if( buttons.GetButton(2).Visibled){
				buttons.SetButtonPos(2, changePix_X(680 -nSpellGap), changePix_Y(300));
				++cnt;
			}

			if( buttons.GetButton(7).Visibled){
				buttons.SetButtonPos(7, changePix_X(680-cnt*nSpellGap), changePix_Y(300));
				++cnt;
			}

			if( buttons.GetButton(1).Visibled){
				buttons.SetButtonPos(1, changePix_X(680-cnt*nSpellGap), changePix_Y(300));
				++cnt;
			}

			if( buttons.GetButton(0).Visibled){
				buttons.SetButtonPos(0, changePix_X(680-cnt*nSpellGap), changePix_Y(300));
				++cnt;
			}

			if( buttons.GetButton(6).Visibled){
				buttons.SetButtonPos(6, changePix_X(680-cnt*nSpellGap), changePix_Y(300));
			}
		}							
					
		// This must run after the m_bEnabled flags are read, or those reads would overwrite it;
		// matching tiles in the hand and at index CardNum become unselectable.
		if( game.g_bUseCaiShen){
			for( i=0;i<game.players[0].CardNum;++i){
				if(game.players[0].Mj[i].suit == game.m_CaiShen.suit && game.players[0].Mj[i].rank == game.m_CaiShen.rank ){
					game.players[0].m_bEnabled[i] = false;
				}
			}
			if(game.players[0].bHand == true){
				if(game.players[0].Mj[game.players[0].CardNum].suit == game.m_CaiShen.suit && game.players[0].Mj[game.players[0].CardNum].rank == game.m_CaiShen.rank ){
					game.players[0].m_bEnabled[game.players[0].CardNum] = false;
				}
			}					
		}
		

		game.discardCount = cardCodes[dst++];
		game.sezipoint[0] = cardCodes[dst++];
		game.sezipoint[1] = cardCodes[dst++];
		game.roundIndex = cardCodes[dst++];
		game.turnCount = cardCodes[dst++];
		curr = cardCodes[dst++];
		int cnt = 1;

		// These are hidden first so a button shown on an earlier call does not stay visible.
		buttons.GetButton(11).Visibled = false;
		buttons.GetButton(12).Visibled = false;
		buttons.GetButton(13).Visibled = false;

		if(  game.players[0].bRonReady==true &&  buttons.GetButton(3).Visibled && !buttons.GetButton(6).Visibled )					
		{

			// Buttons 11, 12 and 13 need the two tiles that complete a run with caiShenBackup:
			// rank-2 and rank-1, rank-1 and rank+1, or rank+1 and rank+2, with rank limits keeping
			// them in range.
			if( game.caiShenBackup.rank>=3 &&  game.players[0].TheMjCount(game.caiShenBackup.suit,(char)( game.caiShenBackup.rank-2))>=1 &&  game.players[0].TheMjCount(game.caiShenBackup.suit,(char)( game.caiShenBackup.rank-1))>=1){

				buttons.GetButton(11).Visibled = true;

			}

			if( game.caiShenBackup.rank>=2 && game.caiShenBackup.rank<=8 &&  game.players[0].TheMjCount(game.caiShenBackup.suit,(char)( game.caiShenBackup.rank-1))>=1 &&  game.players[0].TheMjCount(game.caiShenBackup.suit,(char)( game.caiShenBackup.rank+1))>=1){

				buttons.GetButton(12).Visibled = true;

			}
			if( game.caiShenBackup.rank<=7 &&  game.players[0].TheMjCount(game.caiShenBackup.suit,(char)( game.caiShenBackup.rank+1))>=1 &&  game.players[0].TheMjCount(game.caiShenBackup.suit,(char)( game.caiShenBackup.rank+2))>=1){

				buttons.GetButton(13).Visibled = true;

			}

			// Visible buttons among 11 to 13 are placed leftward at a 120 gap, so the first sits
			// at 560 and the next at 440.
			for(i=11;i<=13;++i){
				if( true == buttons.GetButton(i).Visibled){
					buttons.SetButtonPos(i, changePix_X(680-cnt*120), changePix_Y(300));
					++cnt;
				}
			}
		}					
						
		 
		// Calls PlaySoundList at most 20 times, stopping early once it returns 0.
		for(i=0;i<20;++i){
			if( PlaySoundList()==0){
				break;
			}
		}				
	}
	
}
