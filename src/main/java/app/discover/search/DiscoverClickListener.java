/*
 * Reacts to clicks by sending a trigger through the event dispatcher that Session.INSTANCE
 * supplies; the three shared instances carry types 0, 1 and 2, and the constructor accepts any
 * other int too.
 */
package app.discover.search;

import android.view.View;

import app.explore.EventDispatcher;
import app.explore.Session;

/**
 * Click handler shared by the discover search, explore product details and
 * discover screens; {@link #type} selects which trigger is sent.
 */
public final class DiscoverClickListener implements View.OnClickListener {

    public static final DiscoverClickListener
            discoverSearch = new DiscoverClickListener(0),
            productDetails = new DiscoverClickListener(1),
            discover = new DiscoverClickListener(2);

    public final int type;

    public DiscoverClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Only type 1 sends ScanTrigger; 0, 2 and every other value send DeleteItemTrigger, so
        // discoverSearch and discover behave the same.
        switch (type) {
            case 0:
                Session.INSTANCE.getEventDispatcher()
                        .trigger(EventDispatcher.Trigger.DeleteItemTrigger.INSTANCE);
                break;
            case 1:
                Session.INSTANCE.getEventDispatcher()
                        .trigger(EventDispatcher.Trigger.ScanTrigger.INSTANCE);
                break;
            default:
                Session.INSTANCE.getEventDispatcher()
                        .trigger(EventDispatcher.Trigger.DeleteItemTrigger.INSTANCE);
                break;
        }
    }
}
