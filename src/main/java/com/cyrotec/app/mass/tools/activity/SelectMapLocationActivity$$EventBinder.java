/*
 * Subscribes a SelectMapLocationActivity to Integer events posted under "selected_poi_position" on
 * the shared RxEvents bus and passes each value to its selectedPoi method. The subscription
 * reaches the activity only through a WeakReference, so it does not keep the activity reachable.
 * The returned UnBinder holds the subscription and must be unbound to stop delivery.
 */
package com.cyrotec.app.mass.tools.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SelectMapLocationActivity$$EventBinder implements IEventBinder<SelectMapLocationActivity> {
    public UnBinder binding(SelectMapLocationActivity obj) {
        return bindActivity((SelectMapLocationActivity) obj);
    }

    public UnBinder bindActivity(final SelectMapLocationActivity target) {
        UnBinder unbinder = new UnBinder();
        final WeakReference weakReference = new WeakReference(target);
        // Schedulers.immediate runs the callback on whichever thread posts the event.
        unbinder.add(RxEvents.getInstance().asObservable(Integer.class, "selected_poi_position").observeOn(Schedulers.immediate()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer obj) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/SelectMapLocationActivity$$EventBinder$1", "rx");
                onPoiSelected(obj);
            }

            public void onPoiSelected(Integer position) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/SelectMapLocationActivity$$EventBinder$1", "rx");
                // If the activity has already been collected, the event is dropped.
                if (weakReference.get() != null) {
                    ((SelectMapLocationActivity) weakReference.get()).selectedPoi(position);
                }
            }
        }));
        return unbinder;
    }
}
