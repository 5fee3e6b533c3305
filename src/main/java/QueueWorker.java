/**
 * Sends queued packets on for the owner from its own thread. The constructor gives the owner a new
 * SyncVector queue through AppConfig.setQueue. run loops while owner.running is set. On each pass
 * where owner.serverEncryption is set, it takes packets from the front of the queue one at a time
 * and hands each to AppConfig.sendPacket, then sleeps 10 ms.
 */
final class QueueWorker implements Runnable {

            final AppConfig owner;
            /**
             * Holds one value, 0, used both as the queue's front index and as the size the queue
             * must exceed to have work.
             */
            private static int[] constants;

            private static void initConstants() {
                constants = new int[1];
                constants[0] = 0;
            }
            
            public QueueWorker(final AppConfig owner) {
                this.owner = owner;
                AppConfig.setQueue(owner, new SyncVector());
            }
            
            public final void run() {
                // running is read only between passes, so a pass that has started runs until the
                // queue is empty.
                while (this.owner.running) {
                    try {
                        if (this.owner.serverEncryption) {
                            // Drains from the head so packets are handled in arrival order. Until
                            // the key is in, packets stay queued.
                            while (AppConfig.getQueue(this.owner).size() > constants[0]) {
                                World.markActivity();
                                final Packet p = (Packet) AppConfig.getQueue(this.owner).elementAt(constants[0]);
                                // The packet leaves the queue before it is sent, so a packet that
                                // makes sendPacket throw is not retried; the catch below prints
                                // the error and the loop goes on.
                                AppConfig.getQueue(this.owner).removeElementAt(constants[0]);
                                AppConfig.sendPacket(this.owner, p);
                                "".length();
                                if ("  ".length() <= " ".length()) {
                                    return;
                                }
                                continue;
                            }
                        }
                        try {
                            Thread.sleep(10L);
                            "".length();
                            if (null != null) {
                                return;
                            }
                            continue;
                        }
                        catch (InterruptedException ex) {}
                    }
                    catch (Exception packetError) {
                        packetError.printStackTrace();
                        "".length();
                        if (((0xBC ^ 0x85) & ~(0x71 ^ 0xAA) & (-(83 + 122 - 88 + 32) ^ -(0xC3 ^ 0x8E))) < 0) {
                            return;
                        }
                        continue;
                    }
                }
            }

            static {
                initConstants();
            }
        }
