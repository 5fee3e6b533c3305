public final class ReconnectTask
implements Runnable {
    private AppConfig session;

    ReconnectTask(AppConfig session) {
        this.session = session;
    }

    /**
     * Repeats the whole connect and login sequence until the token matches or autoReconnect is
     * off.
     * An interrupt while it waits ends it.
     */
    public final void run() {
        do {
            try {
                Config2.connect();
                this.session.prepare();
                Thread.sleep(5000L);
                this.session.open(AppConfig.host, AppConfig.port);
                GameMIDlet.serverAddressSetting = AppConfig.loginUrl;
                Controller2.getInstance().login(ClientInfo.account, ClientInfo.password, "2.1.7");
                AppConfig.pause(15000L);
                Controller2.getInstance().selectCharacter(SelectionScreen.lastSelected);
                AppConfig.pause(5000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        } while (AppConfig.autoReconnect && Config2.sessionToken != World.expectedToken);
    }
}
