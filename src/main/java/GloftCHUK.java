/*
 * MIDlet entry point that keeps a static reference to itself and forwards the start, pause and
 * destroy lifecycle calls to GameCore.
 */
import javax.microedition.midlet.MIDlet;

public class GloftCHUK extends MIDlet
{
    private GameCore game;
    static final long _id = -1L;
    static GloftCHUK instance;

    public GloftCHUK()
    {
        instance = this;
        game = new GameCore();
    }

    public void startApp()
    {
        game.start();
    }

    public void pauseApp()
    {
        GameCore.pause();
    }

    public void destroyApp(boolean unconditional)
    {
        GameCore.destroy();
        // Signals the platform only after GameCore has been torn down.
        notifyDestroyed();
    }

}
