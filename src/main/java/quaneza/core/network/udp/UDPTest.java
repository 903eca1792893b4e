/*
 * Opens a UDPServerChannel on port 3400 before starting the engine, then polls it once per engine
 * update. The drawing hooks are empty.
 */
package quaneza.core.network.udp;

import quaneza.core.Engine;
import quaneza.core.EngineLoop;

public class UDPTest extends EngineLoop
{
    public static UDPClient client;
    public static UDPServerChannel server;


    public static void main(String[] args)
    {
        //Open server.
        server = new UDPServerChannel(3400);
        // The result of open is not checked; if binding fails the channel stays inactive and each
        // update returns at once.
        server.open();

        Engine.begin(new UDPTest());
    }

    @Override
    public void setup()
    {

    }

    @Override
    public void updatePausable()
    {

    }

    @Override
    public void update()
    {
        server.update();
    }

    @Override
    public void drawWindowBackground()
    {

    }

    @Override
    public void drawWindowForeground()
    {

    }

    @Override
    public void drawWorldBackground()
    {

    }

    @Override
    public void drawWorldForeground()
    {

    }
}
