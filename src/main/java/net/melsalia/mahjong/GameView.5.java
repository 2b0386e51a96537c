package net.melsalia.mahjong;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.melsalia.utils.TLog;
import com.melsalia.utils.Utils;
import layout.ButtonSpacer;

/**
 * Surface-backed game view that keeps every bitmap and button layout the table is drawn from.
 * InitBitmap fills all of them. Until it runs, the array fields are null.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {

    BitButtonArray buttons;
    GameEngine engine;
    BitButton confirmButton;
    BitButton actionButton;
    BitButton discardButton;
    BitButton readyButton;
    /**
     * Defaults until the view size is assigned. changePix_X and changePix_Y divide by the 800x480
     * layout, not by these.
     */
    public int nHeight = 320;
    public int nWidth = 480;
    IntPair[] buttonPositions;
    Bitmap[] digitImages;
    Bitmap[] clockBitmaps;
    Bitmap tableBitmap;
    Bitmap arrowBitmap;
    Bitmap defaultTileBitmap;
    Bitmap[] tileBitmaps;
    Bitmap[] markerBitmaps;
    Bitmap[] indicatorBitmaps;
    Bitmap[] bottomTiles;
    Bitmap[] rightTiles;
    Bitmap[] topTiles;
    Bitmap[] leftGivedTiles;
    Bitmap[] avatars;
    Bitmap[] handTiles;
    Bitmap[] handBitmaps;
    Bitmap backgroundBitmap;
    Bitmap boardBitmap;
    Bitmap panelBitmap;
    Bitmap cancelBitmap;
    Bitmap labelBitmap;
    Bitmap badgeBitmap;
    Bitmap bannerBitmap;
    Bitmap cursorBitmap;
    Bitmap[] digitTiles;
    Bitmap[] dealerBitmaps;
    Bitmap disabledOverlay;
    Bitmap dialogBitmap;
    Bitmap[] numberBitmaps;
    Bitmap[] actionBitmaps;
    Bitmap[] meldTiles;
    Bitmap cursorBitmap2;
    char[] charBuffer;
    /**
     * Placeholder tile size. InitBitmap replaces it with the size of tileBitmaps[0]. Code that
     * reads these values before InitBitmap gets 45x71.
     */
    public int mjwidth = 45;
    public int mjheight = 71;

    // Scales an x coordinate from the 800-wide layout to the view width.
    public int changePix_X(int input) {
        // Multiplies before dividing so integer truncation happens only once. For example, nWidth
        // 480 and input 400 give 480*400/800 = 240. Dividing first would give 0 for any input
        // under 800.
        return nWidth * input / 800;
    }

    // Scales a y coordinate from the 480-high layout to the view height.
    public int changePix_Y(int input) {
        // For example, nHeight 320 and input 240 give 320*240/480 = 160.
        return nHeight * input / 480;
    }

    /**
     * Float division against a 1280-wide reference. For example, screenWidth 1920 and input 100
     * give 1.5*100 = 150. The int cast truncates toward zero.
     */
    public int changePix_X_1280(int input) {
        return (int) ((MelsaliaApplication.getInstance().screenWidth / 1280f) * input);
    }

    /**
     * Against a 720-high reference. For example, screenHeight 1080 and input 100 give 150.
     */
    public int changePix_Y_1280(int input) {
        return (int) ((MelsaliaApplication.getInstance().screenHeight / 720f) * input);
    }

    /**
     * Requires buttons and engine to be non-null first. buttons must hold at least 18 entries,
     * indexes 0 to 17. Each call allocates fresh arrays and reloads every bitmap rather than
     * reusing earlier ones.
     */
    public void InitBitmap() {
        buttonPositions = new IntPair[4];
        for (int i = 0; i < 4; i++) {
            buttonPositions[i] = new IntPair();
        }
        // These four points are scaled by Utils, not by this class's changePix_X/Y. The x values
        // are written as 800 minus a distance, so they are measured from the right edge of the
        // 800-wide layout. Adding "+ 0" changes nothing.
        buttonPositions[0].first = (Utils.changePix_X(800 - 450) + 0);
        buttonPositions[0].second = (Utils.changePix_Y(300) + 0);
        buttonPositions[1].first = (Utils.changePix_X(800 - 185) + 0);
        buttonPositions[1].second = (Utils.changePix_Y(150) + 0);
        buttonPositions[2].first = (Utils.changePix_X(800 - 450) + 0);
        buttonPositions[2].second = (Utils.changePix_Y(75) + 0);
        buttonPositions[3].first = (Utils.changePix_X(800 - 710) + 0);
        buttonPositions[3].second = (Utils.changePix_Y(150) + 0);
        digitImages = new Bitmap[10];
        clockBitmaps = new Bitmap[6];
        // Index 9 loads an id that sits before index 0's, so this array is not in resource order.
        // Keep the index mapping exactly as written.
        digitImages[0] = From1280(getResources(), 2131099976);
        digitImages[1] = From1280(getResources(), 2131099978);
        digitImages[2] = From1280(getResources(), 2131099980);
        digitImages[3] = From1280(getResources(), 2131099982);
        digitImages[4] = From1280(getResources(), 2131099984);
        digitImages[5] = From1280(getResources(), 2131099986);
        digitImages[6] = From1280(getResources(), 2131099988);
        digitImages[7] = From1280(getResources(), 2131099990);
        digitImages[8] = From1280(getResources(), 2131099992);
        digitImages[9] = From1280(getResources(), 2131099974);
        clockBitmaps[0] = From1280(getResources(), 2131099968);
        clockBitmaps[1] = From1280(getResources(), 2131099969);
        clockBitmaps[2] = From1280(getResources(), 2131099970);
        clockBitmaps[3] = From1280(getResources(), 2131099971);
        clockBitmaps[4] = From1280(getResources(), 2131099972);
        clockBitmaps[5] = From1280(getResources(), 2131099973);

        // Button 7 is stored as readyButton further down and hidden again there. Button 8 is the
        // only top-right button shown unconditionally.
        buttons.GetButton(7).Visibled = (false);
        buttons.GetButton(8).Visibled = (true);

        buttons.GetButton(13).Visibled = (false);
        buttons.GetButton(14).Visibled = (false);
        buttons.GetButton(15).Visibled = (false);
        buttons.GetButton(16).Visibled = (false);
        buttons.GetButton(17).Visibled = (false);
        // Buttons 9 and 10 are given the same position further down. Exactly one of them is made
        // visible, chosen by engine.enabled, so they never overlap on screen.
        if (engine.enabled) {
            buttons.GetButton(9).Visibled = (true);
            buttons.GetButton(10).Visibled = (false);
        } else {
            buttons.GetButton(9).Visibled = (false);
            buttons.GetButton(10).Visibled = (true);
        }
        buttons.GetButton(0);
        confirmButton = buttons.GetButton(1);
        buttons.GetButton(2);
        actionButton = buttons.GetButton(3);
        buttons.GetButton(4);
        discardButton = buttons.GetButton(6);
        readyButton = buttons.GetButton(7);
        // Allocated here but filled only at the end of this method. Until then every slot is null.
        actionBitmaps = new Bitmap[5];
        meldTiles = new Bitmap[7];
        // This hides buttons 0 to 4, which include confirmButton (1) and actionButton (3). Button
        // 5 is positioned but its visibility is left unchanged.
        for (int i = 0; i < 5; i++) {
            buttons.GetButton(i).Visibled = false;
        }
        discardButton.Visibled = false;
        readyButton.Visibled = false;
        // The changePix_X/Y calls scale by nWidth and nHeight as they stand now. Those fields must
        // hold the real view size before this method runs, or every position lands on the 480x320
        // defaults.
        buttons.SetButtonPos(3, changePix_X(176), changePix_Y(247));
        buttons.SetButtonPos(6, changePix_X(252), changePix_Y(247));
        buttons.SetButtonPos(0, changePix_X(326), changePix_Y(247));
        buttons.SetButtonPos(1, changePix_X(403), changePix_Y(247));
        buttons.SetButtonPos(7, changePix_X(479), changePix_Y(247));
        buttons.SetButtonPos(2, changePix_X(555), changePix_Y(247));

        buttons.SetButtonPos(5, changePix_X(350), changePix_Y(410));
        // The x position is derived from button 4's own bitmap. Replacing that bitmap moves the
        // button.
        buttons.SetButtonPos(4, TileSpacer.getOffset(buttons.GetButton(4).bitButton, changePix_X(800), 2), changePix_Y(329));
        // Top-right corner buttons
        buttons.SetButtonPos(8, changePix_X(800) - buttons.GetButton(8).bitButton.getWidth() - 0, 0);
        // Buttons 9 and 10 are placed from button 8's bitmap, not their own, then shifted 10
        // layout units left. Changing button 8's bitmap moves all three.
        buttons.SetButtonPos(9, ButtonSpacer.getSpacing(buttons.GetButton(8).bitButton, 2, changePix_X(800)) - changePix_X(10), 0);
        buttons.SetButtonPos(10, ButtonSpacer.getSpacing(buttons.GetButton(8).bitButton, 2, changePix_X(800)) - changePix_X(10), 0);
        buttons.SetButtonPos(11, changePix_X(570), changePix_Y(0));
        buttons.SetButtonPos(12, changePix_X(200), changePix_Y(380));
        buttons.SetButtonPos(13, changePix_X(485), changePix_Y(381));
        buttons.SetButtonPos(14, changePix_X(613), changePix_Y(381));
        // Buttons 11 and 12 get positions but start hidden.
        buttons.GetButton(11).Visibled = false;
        buttons.GetButton(12).Visibled = false;

        tableBitmap = From1280(getResources(), 2131100007);
        // Same resource as tileBitmaps[0]. It is loaded again as a separate call, so the two
        // fields are set independently.
        defaultTileBitmap = From1280(getResources(), 2131099851);
        arrowBitmap = From1280(getResources(), 2131099669);

        // The 42 entries are in game index order, not resource id order. Index 9 loads an id lower
        // than index 1. Callers index this array directly, so never sort or renumber the lines.
        tileBitmaps = new Bitmap[42];
        tileBitmaps[0] = From1280(getResources(), 2131099851);
        tileBitmaps[1] = From1280(getResources(), 2131099862);
        tileBitmaps[2] = From1280(getResources(), 2131099873);
        tileBitmaps[3] = From1280(getResources(), 2131099884);
        tileBitmaps[4] = From1280(getResources(), 2131099888);
        tileBitmaps[5] = From1280(getResources(), 2131099889);
        tileBitmaps[6] = From1280(getResources(), 2131099890);
        tileBitmaps[7] = From1280(getResources(), 2131099891);
        tileBitmaps[8] = From1280(getResources(), 2131099892);
        tileBitmaps[9] = From1280(getResources(), 2131099852);
        tileBitmaps[10] = From1280(getResources(), 2131099853);
        tileBitmaps[11] = From1280(getResources(), 2131099854);
        tileBitmaps[12] = From1280(getResources(), 2131099855);
        tileBitmaps[13] = From1280(getResources(), 2131099856);
        tileBitmaps[14] = From1280(getResources(), 2131099857);
        tileBitmaps[15] = From1280(getResources(), 2131099858);
        tileBitmaps[16] = From1280(getResources(), 2131099859);
        tileBitmaps[17] = From1280(getResources(), 2131099860);
        tileBitmaps[18] = From1280(getResources(), 2131099861);
        tileBitmaps[19] = From1280(getResources(), 2131099863);
        tileBitmaps[20] = From1280(getResources(), 2131099864);
        tileBitmaps[21] = From1280(getResources(), 2131099865);
        tileBitmaps[22] = From1280(getResources(), 2131099866);
        tileBitmaps[23] = From1280(getResources(), 2131099867);
        tileBitmaps[24] = From1280(getResources(), 2131099868);
        tileBitmaps[25] = From1280(getResources(), 2131099869);
        tileBitmaps[26] = From1280(getResources(), 2131099870);
        tileBitmaps[27] = From1280(getResources(), 2131099871);
        tileBitmaps[28] = From1280(getResources(), 2131099872);
        tileBitmaps[29] = From1280(getResources(), 2131099874);
        tileBitmaps[30] = From1280(getResources(), 2131099875);
        tileBitmaps[31] = From1280(getResources(), 2131099876);
        tileBitmaps[32] = From1280(getResources(), 2131099877);
        tileBitmaps[33] = From1280(getResources(), 2131099878);
        tileBitmaps[34] = From1280(getResources(), 2131099879);
        tileBitmaps[35] = From1280(getResources(), 2131099880);
        tileBitmaps[36] = From1280(getResources(), 2131099881);
        tileBitmaps[37] = From1280(getResources(), 2131099882);
        tileBitmaps[38] = From1280(getResources(), 2131099883);
        tileBitmaps[39] = From1280(getResources(), 2131099885);
        tileBitmaps[40] = From1280(getResources(), 2131099886);
        tileBitmaps[41] = From1280(getResources(), 2131099887);

        // Tile size follows the loaded tile images
        mjwidth = tileBitmaps[0].getWidth();
        // Every tile is assumed to share the first tile's size. A resource with a different size
        // would be drawn using these dimensions anyway.
        mjheight = tileBitmaps[0].getHeight();

        markerBitmaps = new Bitmap[2];
        markerBitmaps[0] = From1280(getResources(), 2131099710);
        markerBitmaps[1] = From1280(getResources(), 2131099709);

        indicatorBitmaps = new Bitmap[4];
        // Indexes 0 and 1 load the same resource, so both show the same image.
        indicatorBitmaps[0] = From1280(getResources(), 2131099712);
        indicatorBitmaps[1] = From1280(getResources(), 2131099712);
        indicatorBitmaps[2] = From1280(getResources(), 2131099713);
        indicatorBitmaps[3] = From1280(getResources(), 2131099714);

        // Every 34-entry tile set below follows the same index-to-resource pattern as the first 34
        // entries of tileBitmaps. Index 9 is base+1 and index 19 is base+12 in every set. Index i
        // therefore names the same tile in all five arrays. A change to one set's order must be
        // made in all of them.
        bottomTiles = new Bitmap[34];
        bottomTiles[0] = From1280(getResources(), 2131100050);
        bottomTiles[1] = From1280(getResources(), 2131100061);
        bottomTiles[2] = From1280(getResources(), 2131100072);
        bottomTiles[3] = From1280(getResources(), 2131100083);
        bottomTiles[4] = From1280(getResources(), 2131100087);
        bottomTiles[5] = From1280(getResources(), 2131100088);
        bottomTiles[6] = From1280(getResources(), 2131100089);
        bottomTiles[7] = From1280(getResources(), 2131100090);
        bottomTiles[8] = From1280(getResources(), 2131100091);
        bottomTiles[9] = From1280(getResources(), 2131100051);
        bottomTiles[10] = From1280(getResources(), 2131100052);
        bottomTiles[11] = From1280(getResources(), 2131100053);
        bottomTiles[12] = From1280(getResources(), 2131100054);
        bottomTiles[13] = From1280(getResources(), 2131100055);
        bottomTiles[14] = From1280(getResources(), 2131100056);
        bottomTiles[15] = From1280(getResources(), 2131100057);
        bottomTiles[16] = From1280(getResources(), 2131100058);
        bottomTiles[17] = From1280(getResources(), 2131100059);
        bottomTiles[18] = From1280(getResources(), 2131100060);
        bottomTiles[19] = From1280(getResources(), 2131100062);
        bottomTiles[20] = From1280(getResources(), 2131100063);
        bottomTiles[21] = From1280(getResources(), 2131100064);
        bottomTiles[22] = From1280(getResources(), 2131100065);
        bottomTiles[23] = From1280(getResources(), 2131100066);
        bottomTiles[24] = From1280(getResources(), 2131100067);
        bottomTiles[25] = From1280(getResources(), 2131100068);
        bottomTiles[26] = From1280(getResources(), 2131100069);
        bottomTiles[27] = From1280(getResources(), 2131100070);
        bottomTiles[28] = From1280(getResources(), 2131100071);
        bottomTiles[29] = From1280(getResources(), 2131100073);
        bottomTiles[30] = From1280(getResources(), 2131100074);
        bottomTiles[31] = From1280(getResources(), 2131100075);
        bottomTiles[32] = From1280(getResources(), 2131100076);
        bottomTiles[33] = From1280(getResources(), 2131100077);

        rightTiles = new Bitmap[34];
        rightTiles[0] = From1280(getResources(), 2131100008);
        rightTiles[1] = From1280(getResources(), 2131100019);
        rightTiles[2] = From1280(getResources(), 2131100030);
        rightTiles[3] = From1280(getResources(), 2131100041);
        rightTiles[4] = From1280(getResources(), 2131100045);
        rightTiles[5] = From1280(getResources(), 2131100046);
        rightTiles[6] = From1280(getResources(), 2131100047);
        rightTiles[7] = From1280(getResources(), 2131100048);
        rightTiles[8] = From1280(getResources(), 2131100049);
        rightTiles[9] = From1280(getResources(), 2131100009);
        rightTiles[10] = From1280(getResources(), 2131100010);
        rightTiles[11] = From1280(getResources(), 2131100011);
        rightTiles[12] = From1280(getResources(), 2131100012);
        rightTiles[13] = From1280(getResources(), 2131100013);
        rightTiles[14] = From1280(getResources(), 2131100014);
        rightTiles[15] = From1280(getResources(), 2131100015);
        rightTiles[16] = From1280(getResources(), 2131100016);
        rightTiles[17] = From1280(getResources(), 2131100017);
        rightTiles[18] = From1280(getResources(), 2131100018);
        rightTiles[19] = From1280(getResources(), 2131100020);
        rightTiles[20] = From1280(getResources(), 2131100021);
        rightTiles[21] = From1280(getResources(), 2131100022);
        rightTiles[22] = From1280(getResources(), 2131100023);
        rightTiles[23] = From1280(getResources(), 2131100024);
        rightTiles[24] = From1280(getResources(), 2131100025);
        rightTiles[25] = From1280(getResources(), 2131100026);
        rightTiles[26] = From1280(getResources(), 2131100027);
        rightTiles[27] = From1280(getResources(), 2131100028);
        rightTiles[28] = From1280(getResources(), 2131100029);
        rightTiles[29] = From1280(getResources(), 2131100031);
        rightTiles[30] = From1280(getResources(), 2131100032);
        rightTiles[31] = From1280(getResources(), 2131100033);
        rightTiles[32] = From1280(getResources(), 2131100034);
        rightTiles[33] = From1280(getResources(), 2131100035);


        topTiles = new Bitmap[34];
        topTiles[0] = From1280(getResources(), 2131100092);
        topTiles[1] = From1280(getResources(), 2131100103);
        topTiles[2] = From1280(getResources(), 2131100114);
        topTiles[3] = From1280(getResources(), 2131100125);
        topTiles[4] = From1280(getResources(), 2131100129);
        topTiles[5] = From1280(getResources(), 2131100130);
        topTiles[6] = From1280(getResources(), 2131100131);
        topTiles[7] = From1280(getResources(), 2131100132);
        topTiles[8] = From1280(getResources(), 2131100133);
        topTiles[9] = From1280(getResources(), 2131100093);
        topTiles[10] = From1280(getResources(), 2131100094);
        topTiles[11] = From1280(getResources(), 2131100095);
        topTiles[12] = From1280(getResources(), 2131100096);
        topTiles[13] = From1280(getResources(), 2131100097);
        topTiles[14] = From1280(getResources(), 2131100098);
        topTiles[15] = From1280(getResources(), 2131100099);
        topTiles[16] = From1280(getResources(), 2131100100);
        topTiles[17] = From1280(getResources(), 2131100101);
        topTiles[18] = From1280(getResources(), 2131100102);
        topTiles[19] = From1280(getResources(), 2131100104);
        topTiles[20] = From1280(getResources(), 2131100105);
        topTiles[21] = From1280(getResources(), 2131100106);
        topTiles[22] = From1280(getResources(), 2131100107);
        topTiles[23] = From1280(getResources(), 2131100108);
        topTiles[24] = From1280(getResources(), 2131100109);
        topTiles[25] = From1280(getResources(), 2131100110);
        topTiles[26] = From1280(getResources(), 2131100111);
        topTiles[27] = From1280(getResources(), 2131100112);
        topTiles[28] = From1280(getResources(), 2131100113);
        topTiles[29] = From1280(getResources(), 2131100115);
        topTiles[30] = From1280(getResources(), 2131100116);
        topTiles[31] = From1280(getResources(), 2131100117);
        topTiles[32] = From1280(getResources(), 2131100118);
        topTiles[33] = From1280(getResources(), 2131100119);


        leftGivedTiles = new Bitmap[34];
        leftGivedTiles[0] = From1280(getResources(), 2131100134);
        leftGivedTiles[1] = From1280(getResources(), 2131100145);
        leftGivedTiles[2] = From1280(getResources(), 2131100156);
        leftGivedTiles[3] = From1280(getResources(), 2131100167);
        leftGivedTiles[4] = From1280(getResources(), 2131100171);
        leftGivedTiles[5] = From1280(getResources(), 2131100172);
        leftGivedTiles[6] = From1280(getResources(), 2131100173);
        leftGivedTiles[7] = From1280(getResources(), 2131100174);
        leftGivedTiles[8] = From1280(getResources(), 2131100175);
        leftGivedTiles[9] = From1280(getResources(), 2131100135);
        leftGivedTiles[10] = From1280(getResources(), 2131100136);
        leftGivedTiles[11] = From1280(getResources(), 2131100137);
        leftGivedTiles[12] = From1280(getResources(), 2131100138);
        leftGivedTiles[13] = From1280(getResources(), 2131100139);
        leftGivedTiles[14] = From1280(getResources(), 2131100140);
        leftGivedTiles[15] = From1280(getResources(), 2131100141);
        leftGivedTiles[16] = From1280(getResources(), 2131100142);
        leftGivedTiles[17] = From1280(getResources(), 2131100143);
        leftGivedTiles[18] = From1280(getResources(), 2131100144);
        leftGivedTiles[19] = From1280(getResources(), 2131100146);
        leftGivedTiles[20] = From1280(getResources(), 2131100147);
        leftGivedTiles[21] = From1280(getResources(), 2131100148);
        leftGivedTiles[22] = From1280(getResources(), 2131100149);
        leftGivedTiles[23] = From1280(getResources(), 2131100150);
        leftGivedTiles[24] = From1280(getResources(), 2131100151);
        leftGivedTiles[25] = From1280(getResources(), 2131100152);
        leftGivedTiles[26] = From1280(getResources(), 2131100153);
        leftGivedTiles[27] = From1280(getResources(), 2131100154);
        leftGivedTiles[28] = From1280(getResources(), 2131100155);
        leftGivedTiles[29] = From1280(getResources(), 2131100157);
        leftGivedTiles[30] = From1280(getResources(), 2131100158);
        leftGivedTiles[31] = From1280(getResources(), 2131100159);
        leftGivedTiles[32] = From1280(getResources(), 2131100160);
        leftGivedTiles[33] = From1280(getResources(), 2131100161);

        // Index 0 is loaded from a higher id than indexes 9 to 11. The index, not the id order, is
        // what callers rely on.
        avatars = new Bitmap[12];
        avatars[0] = From1280(getResources(), 2131099656);
        avatars[1] = From1280(getResources(), 2131099660);
        avatars[2] = From1280(getResources(), 2131099661);
        avatars[3] = From1280(getResources(), 2131099662);
        avatars[4] = From1280(getResources(), 2131099663);
        avatars[5] = From1280(getResources(), 2131099664);
        avatars[6] = From1280(getResources(), 2131099665);
        avatars[7] = From1280(getResources(), 2131099666);
        avatars[8] = From1280(getResources(), 2131099667);
        avatars[9] = From1280(getResources(), 2131099657);
        avatars[10] = From1280(getResources(), 2131099658);
        avatars[11] = From1280(getResources(), 2131099659);

        // The six slots load unrelated, non-adjacent ids. Only the index position ties each slot
        // to its use.
        handTiles = new Bitmap[6];
        handTiles[0] = From1280(getResources(), 2131099850);
        handTiles[1] = From1280(getResources(), 2131099768);
        handTiles[2] = From1280(getResources(), 2131099800);
        handTiles[3] = From1280(getResources(), 2131099742);
        handTiles[4] = From1280(getResources(), 2131099718);
        handTiles[5] = From1280(getResources(), 2131099801);

        handBitmaps = new Bitmap[8];
        handBitmaps[0] = From1280(getResources(), 2131099699);
        handBitmaps[1] = From1280(getResources(), 2131099700);
        handBitmaps[2] = From1280(getResources(), 2131099701);
        handBitmaps[3] = From1280(getResources(), 2131099702);
        handBitmaps[4] = From1280(getResources(), 2131099703);
        handBitmaps[5] = From1280(getResources(), 2131099704);
        handBitmaps[6] = From1280(getResources(), 2131099705);
        handBitmaps[7] = From1280(getResources(), 2131099706);
        backgroundBitmap = From1280(getResources(), 2131099963);
        TLog.v("iory123", "gameScoreWin:" + backgroundBitmap.getWidth() + "," + backgroundBitmap.getHeight());
        boardBitmap = From1280(getResources(), 2131099802);

        panelBitmap = From1280(getResources(), 2131099698);
        cancelBitmap = From1280(getResources(), 2131100179);
        labelBitmap = From1280(getResources(), 2131099707);
        badgeBitmap = From1280(getResources(), 2131099746);
        bannerBitmap = From1280(getResources(), 2131099769);
        cursorBitmap = From1280(getResources(), 2131100192);

        digitTiles = new Bitmap[4];
        digitTiles[0] = From1280(getResources(), 2131099743);
        digitTiles[1] = From1280(getResources(), 2131099824);
        digitTiles[2] = From1280(getResources(), 2131100186);
        digitTiles[3] = From1280(getResources(), 2131099668);

        dealerBitmaps = new Bitmap[4];
        dealerBitmaps[0] = From1280(getResources(), 2131099748);
        dealerBitmaps[1] = From1280(getResources(), 2131100000);
        dealerBitmaps[2] = From1280(getResources(), 2131100184);
        dealerBitmaps[3] = From1280(getResources(), 2131099827);
        disabledOverlay = From1280(getResources(), 2131099817);
        dialogBitmap = From1280(getResources(), 2131099826);

        // Ten consecutive ids in index order, unlike digitImages, whose index 9 breaks the
        // pattern.
        numberBitmaps = new Bitmap[10];
        numberBitmaps[0] = From1280(getResources(), 2131099840);
        numberBitmaps[1] = From1280(getResources(), 2131099841);
        numberBitmaps[2] = From1280(getResources(), 2131099842);
        numberBitmaps[3] = From1280(getResources(), 2131099843);
        numberBitmaps[4] = From1280(getResources(), 2131099844);
        numberBitmaps[5] = From1280(getResources(), 2131099845);
        numberBitmaps[6] = From1280(getResources(), 2131099846);
        numberBitmaps[7] = From1280(getResources(), 2131099847);
        numberBitmaps[8] = From1280(getResources(), 2131099848);
        numberBitmaps[9] = From1280(getResources(), 2131099849);
        actionBitmaps[0] = From1280(getResources(), 2131099652);
        actionBitmaps[1] = From1280(getResources(), 2131099654);
        actionBitmaps[2] = From1280(getResources(), 2131099651);
        actionBitmaps[3] = From1280(getResources(), 2131099653);
        actionBitmaps[4] = From1280(getResources(), 2131099650);

        meldTiles[0] = From1280(getResources(), 2131099776);
        meldTiles[1] = From1280(getResources(), 2131099777);
        meldTiles[2] = From1280(getResources(), 2131099778);
        meldTiles[3] = From1280(getResources(), 2131099779);
        meldTiles[4] = From1280(getResources(), 2131099780);
        meldTiles[5] = From1280(getResources(), 2131099781);
        meldTiles[6] = From1280(getResources(), 2131099782);

        cursorBitmap2 = From1280(getResources(), 2131099775);
    }
}
