// Stand-in for Forge's client command handler. No client commands are registered in this host, so it
// has nothing to add to a completion.
package net.minecraftforge.client;

public class ClientCommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();

    public void autoComplete(String leftOfCursor, String full) {
    }
}
