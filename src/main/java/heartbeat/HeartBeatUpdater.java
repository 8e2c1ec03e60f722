/*
 * Records a date string, held in the field agent, in the set stored under dateKey in a
 * MutablePrefs session, and keeps a running count plus the last stored value. When the value
 * equals LAST_STORED_DATE it is only moved from the key it is currently stored under to dateKey.
 * Otherwise it is added, and when the count would reach 30 the smallest stored string across every
 * set-valued entry is evicted first. The move and the eviction run while holding the store's
 * monitor.
 */
package heartbeat;

import billing.BillingUtils;

import functions.Consumer2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import graphics.ColorStopKt;

import prefs.MutablePrefs;
import prefs.PreferenceKey;

public final class HeartBeatUpdater implements Consumer2 {
    public final HeartBeatStorage store;
    public final String agent;
    public final String previousAgent;
    public final PreferenceKey dateKey;

    public HeartBeatUpdater(HeartBeatStorage store, String agent,String previousAgent, PreferenceKey dateKey) {
        this.store = store;
        this.agent = agent;
        this.previousAgent = previousAgent;
        this.dateKey = dateKey;
    }

    @Override
    public final Object invoke(Object prefs) {
        HeartBeatStorage store = this.store;
        String agent = this.agent;
        String previousAgent = this.previousAgent;
        PreferenceKey dateKey = this.dateKey;
        MutablePrefs session = (MutablePrefs) prefs;



        // This is the value the else branch below last wrote under LAST_STORED_DATE.
        String cAgent = (String) BillingUtils.getOrDefault(session, HeartBeatStorage.LAST_STORED_DATE, "");

        if(cAgent.equals(agent)) {

            // When no key is found nothing is moved, and the same holds when the key's name equals
            // previousAgent.
            PreferenceKey storedKey = store.findKeyForDate(session, agent);
            if(storedKey == null) {
                return null;
            }else {
                if(storedKey.name.equals(previousAgent)) {
                    return null;
                }

                synchronized(store) {
                    store.removeDate(session, agent);

                    // Works on a copy of the set read from session and writes it back with putSet,
                    // so the set obtained from session is not changed in place.
                    HashSet set = new HashSet((Collection)BillingUtils.getOrDefault(session, dateKey, new HashSet()));
                    set.add(agent);

                    session.putSet(dateKey, (Set)set);
                }
            }

            return null;
        } else {
            long zero = 0L;
            long count = (Long)BillingUtils.getOrDefault(session, HeartBeatStorage.HEARTBEAT_COUNT, zero);

            // Only the step from 29 to 30 triggers eviction. Example: count 29 evicts one value
            // and sets the count to 28, and the final put then stores 29.
            if (count + 1L == 30L) {
                synchronized(store) {

                    // The count is read again after taking the lock, so a change made in between
                    // by another holder of the lock is not lost.
                    long countInLock = (Long)BillingUtils.getOrDefault(session, HeartBeatStorage.HEARTBEAT_COUNT, zero);
                    String oldestKeyName = "";
                    Set oldestValues = new HashSet<>();

                    // Find the oldest stored date over all user-agent sets
                    String oldestDate = null;
                    for (Map.Entry entry : ((Set<Map.Entry>)session.asMap().entrySet())) {
                        if(entry.getValue() instanceof Set) {

                            Set values = (Set)entry.getValue();

                            for(Object item : values) {
                                String date = (String)item;
                                // Keeps the smallest string by String.compareTo across all
                                // set-valued entries, and remembers which key and which set held
                                // it.
                                if(oldestDate == null || oldestDate.compareTo(date) > 0) {
                                    oldestKeyName = ((PreferenceKey)entry.getKey()).name;
                                    oldestDate = date;
                                    oldestValues = values;
                                }
                            }
                        }
                    }

                    // Removes just that one value from a copy of its set and writes the copy back
                    // under a set key rebuilt from the key's name.
                    HashSet remaining = new HashSet<>(oldestValues);
                    remaining.remove(oldestDate);
                    session.putSet(ColorStopKt.setKey(oldestKeyName), remaining);
                    count = countInLock - 1;
                    session.put(HeartBeatStorage.HEARTBEAT_COUNT, count);
                }
            }

            // Adds the value, bumps the count and records it as the last stored value. Unlike the
            // eviction, these writes run outside the lock.
            HashSet dates = new HashSet((Collection)BillingUtils.getOrDefault(session, dateKey, new HashSet()));
            dates.add(agent);
            session.putSet(dateKey, (Set)dates);
            session.put(HeartBeatStorage.HEARTBEAT_COUNT, count + 1L);
            session.put(HeartBeatStorage.LAST_STORED_DATE, agent);

            return null;
        }
    }

}
