// Stand-in for Salesforce Marketing Cloud's inbox (com.salesforce.marketingcloud, served by no registry reachable
// here). With no Marketing Cloud server, the inbox holds the messages that inbox pushes brought (see
// PushMessageManager), newest first, kept in the app's SharedPreferences as JSON; reads and deletes are kept
// there too (a deleted message stays, marked). refreshInbox has nothing to download and reports success with the
// inbox as it is. Listeners hear of every change. With the inbox turned off in the config it holds nothing.
package com.salesforce.marketingcloud.messages.inbox;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class InboxMessageManager {
    private static final String PREFERENCES = "com.salesforce.marketingcloud.inbox";
    private static final String MESSAGES_KEY = "messages";

    private final SharedPreferences preferences;
    private final boolean enabled;
    private final List<InboxResponseListener> listeners = new ArrayList<>();

    public InboxMessageManager(Context context, boolean enabled) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.enabled = enabled;
    }

    /** The messages not deleted, newest first. */
    public synchronized List<InboxMessage> getMessages() {
        List<InboxMessage> messages = new ArrayList<>();
        for (InboxMessage message : read()) {
            if (!message.deleted()) {
                messages.add(message);
            }
        }
        return messages;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (InboxMessage message : getMessages()) {
            if (!message.read()) {
                count++;
            }
        }
        return count;
    }

    public void setMessageRead(String messageId) {
        change(messageId, false);
    }

    public void deleteMessage(String messageId) {
        change(messageId, true);
    }

    public void refreshInbox(InboxRefreshListener listener) {
        if (listener != null) {
            listener.onRefreshComplete(enabled);
        }
        notifyListeners();
    }

    public synchronized void registerInboxResponseListener(InboxResponseListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterInboxResponseListener(InboxResponseListener listener) {
        listeners.remove(listener);
    }

    /** An inbox push arrived; a message id already in the inbox is not added twice. */
    public void addMessage(String id, String subject, String url, Date sendDateUtc) {
        synchronized (this) {
            if (!enabled) {
                return;
            }
            List<InboxMessage> messages = read();
            for (InboxMessage message : messages) {
                if (message.id().equals(id)) {
                    return;
                }
            }
            messages.add(0, new InboxMessage(id, subject, url, sendDateUtc, false, false));
            write(messages);
        }
        notifyListeners();
    }

    private void change(String messageId, boolean delete) {
        synchronized (this) {
            List<InboxMessage> messages = read();
            boolean found = false;
            for (int i = 0; i < messages.size(); i++) {
                InboxMessage message = messages.get(i);
                if (message.id().equals(messageId)) {
                    messages.set(i, delete ? message.withDeleted() : message.withRead());
                    found = true;
                }
            }
            if (!found) {
                return;
            }
            write(messages);
        }
        notifyListeners();
    }

    private void notifyListeners() {
        List<InboxResponseListener> current;
        List<InboxMessage> messages;
        synchronized (this) {
            current = new ArrayList<>(listeners);
            messages = getMessages();
        }
        for (InboxResponseListener listener : current) {
            listener.onInboxMessagesChanged(messages);
        }
    }

    private List<InboxMessage> read() {
        List<InboxMessage> messages = new ArrayList<>();
        try {
            JSONArray stored = new JSONArray(preferences.getString(MESSAGES_KEY, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONObject json = stored.getJSONObject(i);
                messages.add(new InboxMessage(json.getString("id"), json.optString("subject"),
                        json.isNull("url") ? null : json.getString("url"), new Date(json.getLong("sendDate")),
                        json.optBoolean("read"), json.optBoolean("deleted")));
            }
        } catch (JSONException unreadable) {
            messages.clear();
        }
        return messages;
    }

    private void write(List<InboxMessage> messages) {
        JSONArray stored = new JSONArray();
        try {
            for (InboxMessage message : messages) {
                stored.put(new JSONObject()
                        .put("id", message.id())
                        .put("subject", message.subject())
                        .put("url", message.url() == null ? JSONObject.NULL : message.url())
                        .put("sendDate", message.sendDateUtc().getTime())
                        .put("read", message.read())
                        .put("deleted", message.deleted()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        preferences.edit().putString(MESSAGES_KEY, stored.toString()).apply();
    }

    public interface InboxResponseListener {
        void onInboxMessagesChanged(List<InboxMessage> messages);
    }

    public interface InboxRefreshListener {
        void onRefreshComplete(boolean successful);
    }
}
