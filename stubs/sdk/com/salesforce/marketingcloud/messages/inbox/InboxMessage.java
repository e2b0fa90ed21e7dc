// Stand-in for Salesforce Marketing Cloud's InboxMessage (com.salesforce.marketingcloud, served by no registry
// reachable here): one message of the app's inbox.
package com.salesforce.marketingcloud.messages.inbox;

import java.util.Date;

public final class InboxMessage {
    private final String id;
    private final String subject;
    private final String url;
    private final Date sendDateUtc;
    private final boolean read;
    private final boolean deleted;

    InboxMessage(String id, String subject, String url, Date sendDateUtc, boolean read, boolean deleted) {
        this.id = id;
        this.subject = subject;
        this.url = url;
        this.sendDateUtc = sendDateUtc;
        this.read = read;
        this.deleted = deleted;
    }

    public String id() { return id; }

    public String subject() { return subject; }

    public String url() { return url; }

    public Date sendDateUtc() { return sendDateUtc; }

    public boolean read() { return read; }

    public boolean deleted() { return deleted; }

    InboxMessage withRead() { return new InboxMessage(id, subject, url, sendDateUtc, true, deleted); }

    InboxMessage withDeleted() { return new InboxMessage(id, subject, url, sendDateUtc, read, true); }
}
