package net.melsalia.mahjong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import drawhelper.TileSpacer;

// Game table view: draws each frame and handles touch input on the table.
public class TwGameView extends SurfaceView implements SurfaceHolder.Callback {
	GameEngine engine;
	Game game;
	Tile currentTile;
	boolean soundMuted;
	public int nWidth = 480;
	public int nHeight = 320;
	public int nAllLeft = 0;// top left corner of the drawing area
	public int nAllTop = 0;
	Bitmap[] actionLabels;
	BitButtonArray buttonArray;
	BitButton leftButton;
	BitButton button;
	char[] charBuffer;
	BitButton actionButton;
	int fanScrollStart = 0;
	int maxFanLines = 10;
	boolean inputEnabled = false;
	boolean bSelected = false;// whether a tile has been picked
	Context context;// activity
	Bitmap[] bitmapsX;
	Bitmap bgBitmap;
	Bitmap secondaryBitmap;
	boolean[] playerReady = new boolean[4];
	int[] seatScores = new int[4];
	boolean drawEnabled = true;

	@Override
	public void onDraw(Canvas canvas) {
		if (canvas == null) {
			return;
		}

		if (soundMuted) {
			if (MelsaliaApplication.getInstance().gameLogin != null) {
				JoyDraw(canvas, MelsaliaApplication.getInstance().gameLogin, 0f,
						0f, null);
			}
			Paint p = TileLayout.newPaint(Color.GRAY);

			p.setTextSize(Utils.changePix_Y(22));
			p.setAntiAlias(true);
			p.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
			p.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("正在加載資源文件，請稍後...",
					Utils.changePix_X(400) + 0, Utils.changePix_Y(400) + 0, p);
			return;
		}
		nAllLeft = 0;
		nAllTop = 0;
		Paint paint;
		int i, j;

		int num = 0;
		canvas.drawColor(Color.BLACK);
		JoyDraw(canvas, bgBitmap, TileLayout.centerOffset(bgBitmap, nWidth, 2),
				(nHeight - bgBitmap.getHeight()) / 2, null);

		// Before login, dealerIndex other than 1 shows actionLabels[4]; otherwise the turn label
		// shows only for turnCount 0 to 3, which keeps the array index in range.
		if (!engine.loggedIn) {
			if (game.dealerIndex != 1) {
				JoyDraw(canvas, actionLabels[4], TileLayout.centerOffset(actionLabels[1], nWidth, 2),
						(nHeight - actionLabels[1].getHeight()) / 2, null);
			} else {
				if (game.turnCount >= 0 && game.turnCount < 4) {
					JoyDraw(canvas, actionLabels[game.turnCount], TileLayout.centerOffset(actionLabels[1], nWidth, 2),
							(nHeight - actionLabels[1].getHeight()) / 2, null);
				}
			}
		}

		// The remaining-tile count is the sum of the 72 entries of game.tiles; when dealerIndex is
		// 3 it is shown as "--" instead.
		for (i = 0; i < 72; i++) {
			num += game.tiles[i];
		}
		paint = TileLayout.newPaint(Color.WHITE);
		paint.setTextSize(Utils.changePix_Y(22));
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		paint.setColor(Color.rgb(8, 50, 9));

		if (game.dealerIndex == 3) {
			canvas.drawText("剩餘張數：--", nAllLeft + Utils.changePix_X(340),
					nAllTop + Utils.changePix_Y(295), paint);
		} else {
			canvas.drawText("剩餘張數：" + String.valueOf(num), nAllLeft
					+ Utils.changePix_X(340), nAllTop + Utils.changePix_Y(295),
					paint);
		}

		// Drawing order matters: each layer paints over the ones before it, so the current tile,
		// ting marks, score and dice end up above the hands and discards.
		DrawFlatAvatar(canvas);
		DrawText(canvas);
		DrawFlatPE(canvas);
		DrawFlatPN(canvas);
		DrawFlatPW(canvas);
		DrawFlatPS(canvas);
		DrawFlatGived(canvas);
		DrawFlatAction(canvas);
		DrawPlayCurrMj(canvas);
		DrawTing(canvas);
		DrawScore(canvas);
		drawSezi(canvas);

		if (engine.loggedIn && game.dealerIndex == 1) {
			Log.v("msgtype", "game.WhoIsOnTurn=" + Integer.toString(game.turnCount));
			if (game.bDealing) {
				JoyDraw(canvas, actionLabels[4], TileLayout.centerOffset(actionLabels[1], nWidth, 2),
						(nHeight - actionLabels[1].getHeight()) / 2, null);
			} else {
				if (game.turnCount >= 0 && game.turnCount < 4) {
					JoyDraw(canvas, actionLabels[game.turnCount], TileLayout.centerOffset(actionLabels[1], nWidth, 2),
							(nHeight - actionLabels[1].getHeight()) / 2, null);
				}
			}
			// From 800 pixels wide the counter offset is scaled with changePix; narrower screens
			// use fixed offsets of 29 and 32 pixels.
			if (nWidth >= 800) {
				i = TileLayout.centerOffset(actionLabels[1], nWidth, 2) + changePix_X(47);
				j = (nHeight - actionLabels[1].getHeight()) / 2 + changePix_Y(49);
				DrawNum(canvas, 0, i, j);
			} else {
				DrawNum(canvas, 0, (nWidth - actionLabels[1].getWidth()) / 2 + 29,
						(nHeight - actionLabels[1].getHeight()) / 2 + 32);
			}
		}

		// Button 11 is hidden again every frame. It reappears only when logged in and either
		// button 5 is visible or dealerIndex is 0 or 2.
		buttonArray.GetButton(11).Visibled = false;
		if (engine.loggedIn) {
			if (buttonArray.GetButton(5).Visibled) {
				buttonArray.GetButton(11).Visibled = true;
			}
			if (game.dealerIndex == 0 || game.dealerIndex == 2) {
				buttonArray.GetButton(11).Visibled = true;
			}
		}

		boolean bFlag = false;

		bFlag = buttonArray.GetButton(3).Visibled;

		// The selection highlight is drawn before the buttons so the buttons stay on top.
		DrawPSSelect(canvas);
		buttonArray.Draw(canvas);

		// Preview the three tiles of each visible chi option
		Tile cardXX = new Tile();
		// LengthIndex counts the visible chi buttons so each preview moves 120 units further left:
		// the first starts at 565, the second at 445, the third at 325.
		int LengthIndex = 0;
		for (i = 15; i <= 17; i++) {
			if (buttonArray.GetButton(i).Visibled) {
				// Button 15 previews rank-2, rank-1 and rank; button 16 previews rank-1 to rank+1;
				// button 17 previews rank to rank+2. One Tile object is reused for all nine draws.
				if (i == 15) {
					cardXX.suit = currentTile.suit;
					cardXX.rank = (char) (currentTile.rank - 2);
					DrawCCMj(canvas, cardXX,
									changePix_X(685 - (120 * (LengthIndex + 1))),
									changePix_Y(302), 0);

					cardXX.rank = (char) (currentTile.rank - 1);
					DrawCCMj(canvas, cardXX,
									changePix_X(685 - (120 * (LengthIndex + 1)))
											+ bitmapsX[0].getWidth(),
									changePix_Y(302), 0);

					cardXX.rank = currentTile.rank;
					DrawCCMj(canvas, cardXX,
									TileLayout.stackedX(bitmapsX[0],2,changePix_X(685 - (120 * (LengthIndex + 1)))),
									changePix_Y(302), 0);

				} else if (i == 16) {
					cardXX.suit = currentTile.suit;
					cardXX.rank = (char) (currentTile.rank - 1);

					DrawCCMj(canvas, cardXX,
									changePix_X(685 - (120 * (LengthIndex + 1))),
									changePix_Y(302), 0);

					cardXX.rank = currentTile.rank;
					DrawCCMj(canvas, cardXX,
									changePix_X(685 - (120 * (LengthIndex + 1)))
											+ bitmapsX[0].getWidth(),
									changePix_Y(302), 0);

					cardXX.rank = (char) (currentTile.rank + 1);
					DrawCCMj(canvas, cardXX,
									TileLayout.stackedX(bitmapsX[0], 2, changePix_X(685 - (120 * (LengthIndex + 1)))),
									changePix_Y(302), 0);

				} else {
					cardXX.suit = currentTile.suit;
					cardXX.rank = currentTile.rank;

					DrawCCMj(canvas, cardXX,
									changePix_X(685 - (120 * (LengthIndex + 1))),
									changePix_Y(302), 0);

					cardXX.rank = (char) (currentTile.rank + 1);
					DrawCCMj(canvas, cardXX,
									changePix_X(685 - (120 * (LengthIndex + 1)))
											+ bitmapsX[0].getWidth(),
									changePix_Y(302), 0);

					cardXX.rank = (char) (currentTile.rank + 2);
					DrawCCMj(canvas, cardXX,
									TileLayout.stackedX(bitmapsX[0],2,changePix_X(685 - (120 * (LengthIndex + 1)))),
									changePix_Y(302), 0);

				}
				LengthIndex++;
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While soundMuted is set, only the loading screen is drawn, and every touch is consumed
		// here.
		if (soundMuted) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			bSelected = false;
			int nFlag = buttonArray.OnClick((int) event.getX(), (int) event.getY());

			// A press outside every button while dealerIndex is 2 turns drawEnabled off; the next
			// ACTION_UP turns it back on.
			if( nFlag == -1  && game.dealerIndex == 2 ){
				this.drawEnabled = false;
				return true; 
			}
			if (nFlag == 5) {
				buttonArray.GetButton(5).Visibled = false;
				this.drawEnabled = true;
				this.fanScrollStart = 0;
				// Online, continuing sends a 129-char message with 'g' in the first slot and skips
				// the local bankruptcy check.
				if (engine.loggedIn) {
					char[] Nodeal;
					Nodeal = new char[129];
					for (int i = 0; i < 129; i++) {
						Nodeal[i] = 0;
					}
					Nodeal[0] = 'g';
					engine.sendmsg(Nodeal);
					return super.onTouchEvent(event);
				} 
				
				PlayerHand[] Pr_Player;
				int num = 0;
				int i = 0;
				char []ttt1 = "".toCharArray();
				String strMsg = new String( ttt1 );
				// This collects the seats with a negative score. Seat 0 is written as "妳", and
				// later names are joined with "和". For example, seats 0 and 2 give "妳和" plus the
				// name of seat 2.
				for (i = 0; i < 4; i++) {
					if (game.players[i].score < 0) {
						if (i == 0) {
							strMsg = "妳";
						} else {
							if (num != 0) {
								strMsg += "和" + game.players[i].name;
							} else {
								strMsg = game.players[i].name;
							}
						}
						num = 1;
					}
				}

				// If no seat went negative, a new round starts. Outside dealerIndex 2, all four
				// scores are reset to 18888 before the new game.
				if (num == 0) {

					if (game.dealerIndex == 2) {
						engine.twnewplay(context.getPackageName().toCharArray());
					} else {
						Pr_Player = game.players;
						Pr_Player[3].score = 18888;
						Pr_Player[2].score = 18888;
						Pr_Player[1].score = 18888;
						Pr_Player[0].score = 18888;
						engine.twnewgame(context.getPackageName().toCharArray());
					}
					for (i = 0; i < 4; i++) {
						this.playerReady[i] = false;
						this.seatScores[i] = game.players[i].m_nBuhua;
					}
					GetGameInfo();
				} else {
					strMsg = TileSpacer.formatScoreMessage(strMsg, "的資金已經輸完，遊戲結束。");
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setIcon(R.drawable.joygameslogo);
					builder.setTitle(R.string.tip);
					builder.setMessage(strMsg);
					DialogInterface.OnClickListener lis = new TwSaveClickListener(this);
					builder.setPositiveButton("確定", lis);
					builder.show();
				}
			} else if (nFlag == 0 || nFlag == 1 || nFlag == 2 || nFlag == 3
					|| nFlag == 6 || nFlag == 7) {
				if (!engine.loggedIn) {
					char[] Nodeal;
					Nodeal = new char[10];
					Nodeal[0] = (char) nFlag;
					engine.twchooseaction(Nodeal);
				} else {// select action
					
							// Button 7 uses the local twchooseaction even when online, and then
							// returns before any server message is built.
							if (nFlag == 7) {
								char[] Nodeal;
								Nodeal = new char[10];
								Nodeal[0] = 7;
								engine.twchooseaction(Nodeal);
								GetGameInfo();
								return false;
							}
							char[] Nodeal;
							Nodeal = new char[129];
							for (int i_1 = 0; i_1 < 129; i_1++) {
								Nodeal[i_1] = 0;
							}

							// Online actions use type 0x01 with the action code in slot 3. The
							// code is nFlag + 2, except that button 3 sends 0.
							Nodeal[0] = 0x01;
							Nodeal[3] = (char) (nFlag + 2);

							if (nFlag == 3) {
								Nodeal[3] = 0;
							}
							if (nFlag == 6) {

								// A single chi option sends code 5 and no option sends 0. With
								// several options the method returns so the player can pick one
								// with buttons 15 to 17.
								int nCheckChi = engine.chicount();
								if (nCheckChi == 1) {
									Nodeal[3] = 5;
								} else if (nCheckChi == 0) {
									Nodeal[3] = 0;
								} else {
									// 提示選擇吃
									GetGameInfo();
									return false;
								}
							} else {
								if (nFlag == 1) {
									// Gang keeps code 3 when gangcount returns 1 or 5. A return of
									// 2 waits for the player to pick a tile; any other value sends
									// 0.
									int nCheckGang = engine.gangcount();
									if (nCheckGang == 5 || nCheckGang == 1) {
									} else if (nCheckGang == 2) {
										// 提示選擇加杠
										GetGameInfo();
										return false;
									} else {
										Nodeal[3] = 0;
									}
								}
							}

							engine.sendmsg(Nodeal);
						
				}
				GetGameInfo();
			} else if (nFlag == 8) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setIcon(R.drawable.joygameslogo);
				builder.setTitle(R.string.tip);
				builder.setMessage("結束遊戲返回主菜單嗎?");

				DialogInterface.OnClickListener lis3 = new EmptyDialogListener();
				builder.setNegativeButton("取消", lis3);
				lis3 = new TwExitClickListener(this);
				builder.setPositiveButton("確定", lis3);
				builder.show();
			} else if (nFlag == 9) {
				// Buttons 9 and 10 replace each other and switch engine.enabled off and on.
				buttonArray.GetButton(9).Visibled = false;
				buttonArray.GetButton(10).Visibled = true;
				engine.enabled = false;
			} else if (nFlag == 10) {
				buttonArray.GetButton(10).Visibled = false;
				buttonArray.GetButton(9).Visibled = true;
				engine.enabled = true;
			} else if (nFlag == 11) {
				// Re-seating first posts a status message with what 111, then sends 'f', then
				// sends 'q' with 19 and 1.
				Message message = Message.obtain();
				message.what = 111;
				message.obj = "正在为您重新配桌...";
				engine.handler.sendMessage(message);

				char[] Nodeal;
				Nodeal = new char[129];
				for (int i_1 = 0; i_1 < 129; i_1++) {
					Nodeal[i_1] = 0;
				}
				Nodeal[0] = 'f';
				engine.sendmsg(Nodeal);

				// The same buffer is reused, so it is cleared before the second message.
				for (int i_1 = 0; i_1 < 129; i_1++) {
					Nodeal[i_1] = 0;
				}
				Nodeal[0] = 'q';
				Nodeal[1] = 19;
				Nodeal[2] = 1;

				engine.sendmsg(Nodeal);

			}
			else if (nFlag == 13) {
				if (fanScrollStart > 0)
					fanScrollStart--;
			} else if (nFlag == 14) {
				int nMaxSeat = -1;
				PlayerHand currentPlayer = null;
				for (int i = 0; i < 4; i++) {
					if (game.players[i].bhu) {
						nMaxSeat = i;
						break;
					}
				}
				if (nMaxSeat >= 0) {
					currentPlayer = game.players[nMaxSeat];
				}
				if (currentPlayer != null) {
					int nMyFans = 0;
					for (int i = 1; i < 40; i++) {
						if (currentPlayer.hiddenSet[i]) {
							nMyFans++;
						}
					}
					// Scrolling down stops once the lines left fit in maxFanLines. With 13 fans
					// and maxFanLines 10, fanScrollStart stops at 3.
					if (nMyFans - this.fanScrollStart >= this.maxFanLines + 1) {
						fanScrollStart++;
					}
				}

			}// 右
			else if (nFlag == 15) {
				char[] Nodeal;
				Nodeal = new char[10];
				Nodeal[0] = 6;
				Nodeal[1] = 1;
				// Each chi button sends the hand index of one tile: rank-2 for button 15, rank-1
				// for button 16, rank+1 for button 17.
				Nodeal[2] = (char) game.players[0]
						.GetMjIdx(currentTile.suit, currentTile.rank - 2);
				engine.twchooseaction(Nodeal);
				GetGameInfo();
			} else if (nFlag == 16) {
				//中
				char[] Nodeal;
				Nodeal = new char[10];
				Nodeal[0] = 6;
				Nodeal[1] = 1;
				Nodeal[2] = (char) game.players[0]
						.GetMjIdx(currentTile.suit, currentTile.rank - 1);
				engine.twchooseaction(Nodeal);
				GetGameInfo();
			} else if (nFlag == 17) {
				//左
				char[] Nodeal;
				Nodeal = new char[10];
				Nodeal[0] = 6;
				Nodeal[1] = 1;
				Nodeal[2] = (char) game.players[0]
						.GetMjIdx(currentTile.suit, currentTile.rank + 1);
				engine.twchooseaction(Nodeal);
				GetGameInfo();
			}

			// No button hit: handle tile selection in the hand
			if(nFlag < 0 )
			{ 
				game.players[0].SelectIndex = -1;
	
				// Picking a tile for a pending decision is skipped while bting is set or when
				// dealerIndex is 2.
				if ((game.players[0].pendingFlag || game.players[0].pendingDecision)
						&& !game.players[0].bting
						&& game.dealerIndex != 2) {
					game.players[0].SelectIndex = GetChoose((int) event.getX(),
							(int) event.getY());
	
					// An accepted index lies between 0 and CardNum inclusive and must be enabled
					// in m_bEnabled; anything else becomes -1.
					if (game.players[0].SelectIndex < 0
							|| game.players[0].SelectIndex > game.players[0].CardNum
							|| !game.players[0].m_bEnabled[game.players[0].SelectIndex]) {
						game.players[0].SelectIndex = -1;
					}
					
					Log.v("123", "game.Player[PS].SelectIndex="+Integer.toString(game.players[0].SelectIndex));
					if (game.players[0].pendingDecision) {
						if (engine.loggedIn) {
							// Online, a chimj result of 2 sends action code 2. Offline, action 1
							// is sent with the selected index.
							if (engine.chimj(game.players[0].SelectIndex) == 2) {// 補槓
								char[] Nodeal;
								Nodeal = new char[129];
								for (int i_1 = 0; i_1 < 129; i_1++) {
									Nodeal[i_1] = 0;
								}
								Nodeal[0] = 0x01;
								Nodeal[3] = 2;
	
								engine.sendmsg(Nodeal);
								GetGameInfo();
							}
							return false;
						} else {
							char[] Nodeal;
							Nodeal = new char[10];
	
							Nodeal[0] = 1;
							Nodeal[1] = 1;
							Nodeal[2] = (char) game.players[0].SelectIndex;
							engine.twchooseaction(Nodeal);
	
							GetGameInfo();
							if (game.players[0].action == 2) {
								if (engine.enabled) {
	
								}
							}
						}
						return false;
	
					}
	
					else if (game.players[0].pendingFlag) {
						TLog.v("onTouchEvent", "m_bChi access");
						if (engine.loggedIn) {
							// A chimj result of 1 sends code 5, the same code as the single-chi
							// case above.
							if (engine.chimj(game.players[0].SelectIndex) == 1) {
								char[] Nodeal;
								Nodeal = new char[129];
								for (int i_1 = 0; i_1 < 129; i_1++) {
									Nodeal[i_1] = 0;
								}
								Nodeal[0] = 0x01;
								Nodeal[3] = 5;
	
								engine.sendmsg(Nodeal);
	
	
							}
						} else {
							char[] Nodeal;
							Nodeal = new char[10];
							Nodeal[0] = 6;
							Nodeal[1] = 1;
							Nodeal[2] = (char) game.players[0].SelectIndex;
							engine.twchooseaction(Nodeal);
	
							GetGameInfo();
							if (game.players[0].action == 5) {
								if (engine.enabled) {
	
								}
							}
						}
					}
					return false;
				}
				else if (buttonArray.GetButton(3).Visibled
						&& buttonArray.GetButton(3).Enabled
						&& buttonArray.GetButton(7).Enabled
						&& !buttonArray.GetButton(0).Enabled
						&& !buttonArray.GetButton(1).Enabled
						&& !buttonArray.GetButton(2).Enabled
						&& !buttonArray.GetButton(6).Enabled) {
					inputEnabled = true;
				}
				if (game.dealerIndex == 1 && game.bFinished
						&& game.players[0].bHand) {
					// While button 1 is visible and leftButton is enabled, taps on the hand are
					// ignored.
					if ((buttonArray.GetButton(1).Visibled && leftButton.Enabled)) {
						return true;
					}
					// When online and engine.gameOver is set, the tile is discarded on the press
					// itself instead of waiting for the drag to end.
					if (ChooseMj((int) event.getX(), (int) event.getY())) {
						if (engine.loggedIn
								&& engine.gameOver) {
							bSelected = false;
							if ((button.Visibled && inputEnabled == false)) {
								return false;
							}
							char[] Nodeal;
							Nodeal = new char[129];
							for (int i_1 = 0; i_1 < 129; i_1++) {
								Nodeal[i_1] = 0;
							}
							Nodeal[0] = 0x02;
							Nodeal[3] = (char) MjToChar(game.players[0].PlayedMj);
	
							engine.sendmsg(Nodeal);
							// Clearing bFinished blocks the discard branch until it is set again,
							// so one discard is sent per turn.
							game.bFinished = false;
							Log.v("123", "sendmsg");
							char playedRank = game.players[0].PlayedMj.rank;
							GetGameInfo();
							return true;
	
						}
						// Otherwise a drag starts: ACTION_MOVE tracks the tile under the finger,
						// and ACTION_UP sends the discard.
						bSelected = true;
						game.players[0].SelectIndex = GetChoose((int) event.getX(),
								(int) event.getY());
						if (engine.gameOver) {
							bSelected = false;
							if (engine.loggedIn) {
	
								if ((button.Visibled && inputEnabled == false)) {
									return false;
								}
								char[] Nodeal;
								Nodeal = new char[129];
								for (int i_1 = 0; i_1 < 129; i_1++) {
									Nodeal[i_1] = 0;
								}
								Nodeal[0] = 0x02;
								Nodeal[3] = (char) MjToChar(game.players[0].PlayedMj);
	
								engine.sendmsg(Nodeal);
								game.bFinished = false;
								Log.v("123", "sendmsg");
								char playedRank = game.players[0].PlayedMj.rank;
	
								GetGameInfo();
							} else {
								char[] Nodeal;
								Nodeal = new char[10];
								// Offline discards pass the rank first and the suit second.
								Nodeal[0] = (char) game.players[0].PlayedMj.rank;
								Nodeal[1] = (char) game.players[0].PlayedMj.suit;
								engine.twplaymj(Nodeal);
								GetGameInfo();
								getsex(0);
								if (engine.enabled) {
	
								}
							}
							return false;
	
						}
	
						return true;
					}
				}

			}
		}

		else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			if (bSelected == true) {
				game.players[0].SelectIndex = GetChoose((int) event.getX(),
						(int) event.getY());
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Finger lifted
			if (game.dealerIndex == 2) {
				this.drawEnabled = true;
			}
			if (bSelected == true) {
				bSelected = false;
				if (ChooseMj((int) event.getX(), (int) event.getY())) {

					if ((buttonArray.GetButton(1).Visibled && leftButton.Enabled)) {

						return true;
					}
					if (engine.loggedIn) {

						if ((button.Visibled && inputEnabled == false)) {
							return false;
						}
						char[] Nodeal;
						Nodeal = new char[129];
						for (int i_1 = 0; i_1 < 129; i_1++) {
							Nodeal[i_1] = 0;
						}
						Nodeal[0] = 0x02;
						Nodeal[3] = (char) MjToChar(game.players[0].PlayedMj);

						engine.sendmsg(Nodeal);
						game.bFinished = false;
						Log.v("123", "sendmsg");
						char playedRank = game.players[0].PlayedMj.rank;

						GetGameInfo();
					} else {
						char[] Nodeal;
						Nodeal = new char[10];
						Nodeal[0] = (char) game.players[0].PlayedMj.rank;
						Nodeal[1] = (char) game.players[0].PlayedMj.suit;
						engine.twplaymj(Nodeal);
						GetGameInfo();
						getsex(0);
						if (engine.enabled
								&& game.players[0].bting) {
							// After an offline discard while bting is set, playerReady[0] is set
							// only once.
							if (!playerReady[0]
									&& engine.enabled) {
								playerReady[0] = true;
							}
						}

					}
				}

			}

			// Any release ends the drag, even when no tile was hit.
			bSelected = false;
		}
		return super.onTouchEvent(event);
	}
}
