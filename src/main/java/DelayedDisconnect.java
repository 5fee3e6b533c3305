import javax.microedition.io.Connection;

// Closes the connection if it is still open after 20 seconds: the one of the connect that made it
// (on its connect thread), not one a later connect is opening.
final class DelayedDisconnect implements Runnable {
  private final Thread connectThread = Thread.currentThread();

  public final void run() {
    try {
      Thread.sleep(20000L);
    } catch (InterruptedException interruptedException) {}
    if (AppConfig.instance.connecting && AppConfig.instance.connectThread == connectThread) {
      try {
        ((Connection)AppConfig.instance.connection).close();
      } catch (Exception exception) {} 
      // Set only when the connection was still open after the wait.
      AppConfig.connectTimedOut = true;
      AppConfig.instance.connecting = false;
      AppConfig.instance.sessionOpen = false;
      AppConfig.instance.handler.onConnectionLost();
    }
  }
}
