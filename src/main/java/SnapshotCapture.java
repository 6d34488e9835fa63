import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VideoControl;

public final class SnapshotCapture
    implements PlayerListener
{

    public static VideoControl videoControl = null;
    public static Image snapshot;
    private Canvas canvas;
    public Player player;
    public static int tiles[][] = new int[3][];

    public SnapshotCapture(Canvas canvas1)
    {
        canvas = canvas1;
        new CaptureThread(this).start();
    }

    public static boolean takeSnapshot()
    {
        try
        {
            byte data[];
            try
            {
                data = videoControl.getSnapshot(null);
            }
            catch(SecurityException securityexception)
            {
                securityexception.printStackTrace();
                return false;
            }

            snapshot = Image.createImage(data, 0, data.length);
            int w = snapshot.getWidth();
            int h = snapshot.getHeight();
            int rgb[] = new int[w * h];
            snapshot.getRGB(rgb, 0, w, 0, 0, w, h);
            snapshot = null;
            // Output buffer holds four times the pixels, twice the width and twice the height; a
            // 160x120 snapshot yields 320x240, so the row stride here is w << 1.
            int scaled[] = new int[w * h << 2];
            // scale the snapshot up by two: each pixel becomes a 2x2 block
            for(int y = 0; y < h; y++)
            {
                for(int x = 0; x < w; x++)
                {
                    // Row index y << 1 << 1 equals (2 * y) * (2 * w), the start of output row
                    // 2*y measured in source widths.
                    scaled[(y << 1 << 1) * w + (x << 1)] = rgb[y * w + x];
                    scaled[(y << 1 << 1) * w + (x << 1) + 1] = rgb[y * w + x];
                    scaled[((y << 1) + 1 << 1) * w + (x << 1)] = rgb[y * w + x];
                    scaled[((y << 1) + 1 << 1) * w + (x << 1) + 1] = rgb[y * w + x];
                }

            }

            try
            {
                // A failure here still returns true, leaving snapshot null after the earlier
                // reset.
                snapshot = Image.createRGBImage(scaled, w << 1, h << 1, false);
            }
            catch(Exception exception1) { }
            return true;
        }
        catch(Exception exception)
        {
            System.out.println("Exception snapshot: " + exception);
        }
        return false;
    }

    public static void storeTile()
    {
        // Each tile is a fresh 60x60 ARGB array in the slot for GameCore.tileIndex, replacing any
        // earlier tile there.
        tiles[GameCore.tileIndex] = new int[3600];
        int rgb[] = new int[3600];
        // Reads from the scaled snapshot, so tileX and tileY must keep a 60x60 square inside its
        // doubled bounds.
        snapshot.getRGB(rgb, 0, 60, GameCore.tileX, GameCore.tileY, 60, 60);
        // Copied pixel by pixel so the shared buffer rgb can be reused for the mask.
        for(int i = 0; i < 3600; i++)
            tiles[GameCore.tileIndex][i] = rgb[i];

        // opaque black pixels of the mask make the tile pixel fully transparent
        GameCore.background.getRGB(rgb, 0, 60, 0, 0, 60, 60);
        for(int y = 0; y < 60; y++)
        {
            for(int x = 0; x < 60; x++)
                if(rgb[y * 60 + x] == 0xff000000)
                    tiles[GameCore.tileIndex][y * 60 + x] &= 0xffffff;

        }

    }

    public final void playerUpdate(Player player1, String event, Object eventData)
    {
        switch(player1.getState())
        {
        case Player.CLOSED:
            break;

        case Player.REALIZED:
            break;

        case Player.PREFETCHED:
            break;

        // Only the started state triggers a repaint of the camera canvas.
        case Player.STARTED:
            canvas.repaint();
            break;
        }
    }

    static Canvas getCanvas(SnapshotCapture snapshotcapture)
    {
        return snapshotcapture.canvas;
    }
}
