/*
 * Runs a camera game on a canvas: FIRE takes a snapshot, the arrow keys move a 60×60 frame over it
 * in steps of 4, and a second FIRE stores the framed pixels in one of three tile slots, used in
 * turn. The static state selects what paint draws. keyPressed changes state through setState,
 * which repaints the canvas that SnapshotCapture.getCanvas returns for capture. start loads the
 * mask and creates the SnapshotCapture only on its first call; later calls just restart the
 * player. pause and destroy touch the player only while cameraReady is set.
 */
import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCore extends Canvas
{
    /**
     * Checked before every use of capture.player here; resetState clears it.
     */
    static boolean cameraReady;
    static int mode;
    static Image background;
    static int tileIndex;
    static int tileX;
    static int tileY;
    static final String errorText = "Cannot open the camera.";
    // 0 viewfinder, 1 snapshot with frame, 2 message
    static int state;
    static String message;
    /**
     * Stays null until the first start, which is how start tells a first launch from a resume.
     */
    private static SnapshotCapture capture;

    public void start()
    {
        // Runs before the early return, so a resume also shows this canvas again.
        Display.getDisplay(GloftCHUK.instance).setCurrent(this);
        if(capture != null)
        {
            if(cameraReady)
                try { capture.player.start(); } catch(Exception exception) { }
            return;
        }
        try
        {
            background = Image.createImage("/mask.png");
        }
        catch(IOException ioexception) { }
        mode = 1;
        // Held until capture is set, so a failing CaptureThread can repaint through it.
        synchronized(GameCore.class)
        {
            capture = new SnapshotCapture(this);
        }
    }

    static void pause()
    {
        if(cameraReady)
            try { capture.player.stop(); } catch(Exception exception) { }
    }

    static void destroy()
    {
        if(cameraReady)
            capture.player.close();
    }

    static void resetState()
    {
        cameraReady = false;
        tileIndex = 0;
        state = 0;
    }

    static void showMessage(String text, int i)
    {
        message = text;
    }

    /**
     * Static synchronized, so this takes the GameCore.class lock that start holds while assigning
     * capture.
     */
    static synchronized void setState(int newState)
    {
        state = newState;
        SnapshotCapture.getCanvas(capture).repaint();
    }

    protected void keyPressed(int keyCode)
    {
        int action = getGameAction(keyCode);
        // The && chain calls takeSnapshot only in state 0 with FIRE and a ready camera.
        if(state == 0 && action == FIRE && cameraReady && SnapshotCapture.takeSnapshot())
        {
            // Subtraction binds tighter than >>, so a 200×160 snapshot centres the frame at (70,
            // 50).
            tileX = SnapshotCapture.snapshot.getWidth() - 60 >> 1;
            tileY = SnapshotCapture.snapshot.getHeight() - 60 >> 1;
            setState(1);
        }
        else if(state == 1 && action == FIRE)
        {
            SnapshotCapture.storeTile();
            // Slots are filled in the order 0, 1, 2, 0, …
            tileIndex = (tileIndex + 1) % 3;
            setState(0);
        }
        else if(state == 1)
        {
            // Keeps the frame inside the snapshot, between 0 and width − 60. From 70, two LEFT
            // presses give 62. Keys other than arrows leave the frame where it is but still
            // repaint.
            tileX = Math.max(0, Math.min(SnapshotCapture.snapshot.getWidth() - 60, tileX + (action == LEFT ? -4 : action == RIGHT ? 4 : 0)));
            tileY = Math.max(0, Math.min(SnapshotCapture.snapshot.getHeight() - 60, tileY + (action == UP ? -4 : action == DOWN ? 4 : 0)));
            repaint();
        }
    }

    protected void paint(Graphics g)
    {
        int w = getWidth();
        int h = getHeight();
        g.setColor(0);
        g.fillRect(0, 0, w, h);
        g.setColor(0xffffff);
        if(state == 2)
        {
            g.drawString(message, w >> 1, h >> 1, Graphics.HCENTER | Graphics.BASELINE);
        }
        else if(state == 1)
        {
            // The snapshot is moved so that the frame stays on the screen.
            Image image = SnapshotCapture.snapshot;
            // Aims the frame at the screen centre, then clamps so that a snapshot wider than the
            // screen still covers it. For w = 176, width 200 and tileX = 70: 58 − 70 = −12, which
            // lies within [−24, 0], so the frame is drawn at x = 58.
            int x = Math.min(0, Math.max(w - image.getWidth(), (w - 60 >> 1) - tileX));
            int y = Math.min(0, Math.max(h - image.getHeight(), (h - 60 >> 1) - tileY));
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
            // drawRect covers width + 1 pixels, so 59 outlines exactly 60.
            g.drawRect(x + tileX, y + tileY, 59, 59);
        }
        else
        {
            g.drawImage(background, w >> 1, h >> 1, Graphics.HCENTER | Graphics.VCENTER);
            // Spread over the width; drawRGB does not clip.
            for(int i = 0; i < 3; i++)
                if(SnapshotCapture.tiles[i] != null)
                    g.drawRGB(SnapshotCapture.tiles[i], 0, 60, i * (w - 60) / 2, h - 60, 60, 60, true);
        }
    }
}
