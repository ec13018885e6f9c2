/*
 * Runnable that runs one collector action chosen by kind: 0 collects, 1 stops, and any other kind
 * notifies the listener.
 */
package app.tasks;

public final class IndexedTask implements Runnable {
    public final int kind;
    public final DistrictCollector owner;

    public IndexedTask(DistrictCollector collector, int kind) {
        this.kind = kind;
        this.owner = collector;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: owner.collect(); return;
            case 1: owner.stop(); return;
            case 2: {
                // The listener is read when the task runs; if none is set, nothing happens.
                CollectorListener callback = owner.listener;
                if (callback != null) callback.onCollected();
                return;
            }
            default: {
                CollectorListener callback = owner.listener;
                if (callback != null) callback.onCollected();
                return;
            }
        }
    }
}
