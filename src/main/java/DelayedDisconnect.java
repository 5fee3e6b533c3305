import javax.microedition.io.Connection;

// Closes the connection if it is still open after 20 seconds.
final class DelayedDisconnect implements Runnable {
  public final void run() {
    try {
      Thread.sleep(20000L);
    } catch (InterruptedException interruptedException) {}
    if (AppConfig.instance.connected) {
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
