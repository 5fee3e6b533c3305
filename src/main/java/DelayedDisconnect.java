import javax.microedition.io.Connection;

// Closes the connection if it is still open after 20 seconds.
final class DelayedDisconnect implements Runnable {
  public final void run() {
    try {
      Thread.sleep(20000L);
    } catch (InterruptedException interruptedException) {}
    if (Connector.current.connected) {
      try {
        ((Connection)Connector.current.connection).close();
      } catch (Exception exception) {} 
      // Set only when the connection was still open after the wait.
      Connector.timedOut = true;
      Connector.current.connected = false;
      Connector.current.sending = false;
      Connector.current.handler.reset();
    }
  }
}
