/*
 * Runs the game headless in MicroEmulator, with the stub camera reading a generated 100×80 PNG,
 * and drives it through keyPressed. The tests check the shared static fields of GameCore and
 * SnapshotCapture. They run in name order because each one starts from what the previous one left
 * behind: the snapshot taken, the tile stored, the tile slot and finally the closed player.
 * NoCameraTest reuses start.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.*;
import javax.microedition.media.Player;
import org.junit.*;

@FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class GameCoreTest
{
    static BufferedImage picture = new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB);
    static GameCore game;

    static void start(String file) throws Exception
    {
        // The stub CameraPlayer reads the picture from this property.
        System.setProperty("camera.image", file);
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "GloftCHUK"});
        // Polls for up to 300 × 10 ms until the canvas is current and either the camera is ready
        // or state has left 0.
        for(int i = 0; i < 300 && (game == null || !GameCore.cameraReady && GameCore.state == 0); i++)
        {
            Thread.sleep(10);
            game = (GameCore)Display.getDisplay(GloftCHUK.instance).getCurrent();
        }
    }

    /**
     * Sends the key action the given number of times, then returns the 60×60 pixels under the
     * frame. The snapshot must already exist.
     */
    static int[] press(int action, int times)
    {
        for(int i = 0; i < times; i++)
            game.keyPressed(game.getKeyCode(action));
        int rgb[] = new int[3600];
        SnapshotCapture.snapshot.getRGB(rgb, 0, 60, GameCore.tileX, GameCore.tileY, 60, 60);
        return rgb;
    }

    @BeforeClass
    public static void setUp() throws Exception
    {
        // Gives each pixel a colour derived from its index, i·2099, so a pixel taken from the
        // wrong place shows up.
        for(int i = 0; i < 8000; i++)
            picture.setRGB(i % 100, i / 100, i * 2099);
        File file = File.createTempFile("camera", ".png");
        ImageIO.write(picture, "png", file);
        start(file.getPath());
    }

    @Test
    public void a_start()
    {
        assertNotNull(game);
        assertTrue(GameCore.cameraReady);
        assertEquals(1, GameCore.mode);
        assertEquals(3600, GameCore.background.getWidth() * GameCore.background.getHeight());
    }

    @Test
    public void b_snapshot()
    {
        press(Canvas.FIRE, 1);
        assertEquals(1, GameCore.state);
        // Expects the snapshot at twice the picture's size.
        assertEquals(200, SnapshotCapture.snapshot.getWidth());
        assertEquals(160, SnapshotCapture.snapshot.getHeight());
        int rgb[] = new int[4];
        // Samples i = 0, 1234, …, 7404 and expects each 2×2 block of the snapshot to equal its
        // source pixel.
        for(int i = 0; i < 8000; i += 1234)
        {
            SnapshotCapture.snapshot.getRGB(rgb, 0, 2, i % 100 * 2, i / 100 * 2, 2, 2);
            for(int j = 0; j < 4; j++)
                assertEquals(picture.getRGB(i % 100, i / 100), rgb[j]);
        }
    }

    @Test
    public void c_tile()
    {
        int rgb[] = press(Canvas.LEFT, 2);
        // 70 − 2·4 = 62.
        assertEquals(62, GameCore.tileX);
        press(Canvas.FIRE, 1);
        assertArrayEquals(rgb, SnapshotCapture.tiles[0]);
        assertEquals(1, GameCore.tileIndex);
        assertEquals(0, GameCore.state);
    }

    @Test
    public void d_maskEdgesAndWrap()
    {
        int rgb[] = new int[3600];
        // The mask's first pixel is opaque black, the second is half transparent, and the rest are
        // fully transparent.
        rgb[0] = 0xff000000;
        rgb[1] = 0x80000000;
        GameCore.background = Image.createRGBImage(rgb, 60, 60, true);
        // Storing from slot 2 makes tileIndex wrap to 0.
        GameCore.tileIndex = 2;
        press(Canvas.FIRE, 1);
        press(Canvas.LEFT, 40);
        press(Canvas.UP, 30);
        // 160 left and 120 up overshoot the start (70, 50), so both values clamp to 0.
        assertEquals(0, GameCore.tileX + GameCore.tileY);
        press(Canvas.RIGHT, 40);
        rgb = press(Canvas.DOWN, 30);
        // The frame clamps to 200 − 60 = 140 and 160 − 60 = 100.
        assertEquals(240, GameCore.tileX + GameCore.tileY);
        press(Canvas.FIRE, 1);
        assertEquals(0, GameCore.tileIndex);
        // Under the opaque mask pixel, the stored pixel is expected to keep its colour with alpha
        // 0. Under the other mask pixels it is expected unchanged.
        assertEquals(rgb[0] & 0xffffff, SnapshotCapture.tiles[2][0]);
        assertEquals(rgb[1], SnapshotCapture.tiles[2][1]);
        assertEquals(rgb[2], SnapshotCapture.tiles[2][2]);
    }

    @Test
    public void e_pauseResumeExit()
    {
        Player player = (Player)SnapshotCapture.videoControl;
        GloftCHUK.instance.pauseApp();
        assertEquals(Player.PREFETCHED, player.getState());
        GloftCHUK.instance.startApp();
        assertEquals(Player.STARTED, player.getState());
        GloftCHUK.instance.destroyApp(true);
        assertEquals(Player.CLOSED, player.getState());
    }
}
