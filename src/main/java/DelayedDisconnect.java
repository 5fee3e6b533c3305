import javax.microedition.io.Connection;

// Closes the connection if it is still open after 20 seconds: the one of the connect that made it
// (on its connect thread), not one a later connect is opening.
final class DelayedDisconnect implements Runnable {
  private final Thread connect = Thread.currentThread();

  public final void run() {
    try {
      Thread.sleep(20000L);
    } catch (InterruptedException interruptedException) {}
    if (AppConfig.instance.connected && AppConfig.instance.workerThread == connect) {
      try {
        ((Connection)AppConfig.instance.connection).close();
      } catch (Exception exception) {} 
      // Set only when the connection was still open after the wait.
      AppConfig.debug = true;
      AppConfig.instance.connected = false;
      AppConfig.instance.verbose = false;
      AppConfig.instance.decoder.reset();
    }
  }
}
