/*
 * Stores and reads ETags in the request table, keyed by a request key, an optional argument string
 * and the current user's hash. Each public call first resolves the user hash. With no user or
 * identity, reads return null or -1 and writes do nothing. Reads go through findRecord, while
 * writes build a fresh RequestEntry and save it over any matching row.
 */
package request;

import eu.dalmelia.classevivadocente.models.User;

import app.core.StringUtils;

import java.util.Date;

import app.db.DataRepository;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.SQLite;

class RequestCacheImpl implements RequestCache {

    /**
     * Key and arguments, together with the user hash, form the row's primary key; arguments stay
     * null for requests without parameters.
     */
    private String key;
    private String arguments;

    RequestCacheImpl(String key) {
        this(key, null);
    }

    RequestCacheImpl(String key, String arguments) {
        this.key = key;
        this.arguments = arguments;
    }

    /**
     * Builds a new DataRepository on every call, so the user is read afresh each time; returns
     * null when no user or no identity is stored.
     */
    private String getUserHash() {
        DataRepository repo = new DataRepository();
        User user = repo.getUser();
        if (user != null) {
            String userIdentity = user.getIdentity();
            if (userIdentity != null) {
                return StringUtils.stripOuterChars(userIdentity);
            }
        }
        return null;
    }

    // Looks up the cached entry for this request, its arguments (or their absence) and user
    private RequestEntry findRecord(String userHash) {
        Where joinQuery = SQLite
                .queryOn(FlowManager.getDatabase())
                .from(RequestEntry.class)
                .where(RequestEntryAdapter.keyProperty.is(key))
                .and(RequestEntryAdapter.userProperty.is(userHash));
        // With null arguments the lookup matches only entries saved without arguments for this key.
        if (arguments != null) {
            joinQuery.and(RequestEntryAdapter.argumentsProperty.is(arguments));
        } else {
            joinQuery.and(RequestEntryAdapter.argumentsProperty.isNull());
        }
        return (RequestEntry) joinQuery.querySingle();
    }

    @Override
    public String getETag() {
        String userHash = getUserHash();
        if (userHash == null) {
            return null;
        }

        RequestEntry requestEntry = findRecord(userHash);
        return requestEntry != null ? requestEntry.eTag : null;
    }

    @Override
    public void setETag(String eTag) {
        String userHash = getUserHash();
        if (userHash == null) {
            return;
        }

        RequestEntry requestEntry = new RequestEntry.Builder()
                .setKey(key)
                .setArguments(arguments)
                .setUser(userHash)
                .setETag(eTag)
                .build();
        // save() updates the row whose key, arguments and user match, otherwise inserts one; the
        // builder stamps the current time, so getTimestamp afterwards reflects this call.
        requestEntry.save();
    }

    @Override
    public long getTimestamp() {
        Date d = getDate();
        // -1 stands for both a missing user and a missing row; otherwise the value is milliseconds
        // since the epoch.
        return d != null ? d.getTime() : -1;
    }

    public Date getDate() {
        String userHash = getUserHash();
        if (userHash == null) {
            return null;
        }

        RequestEntry requestEntry = findRecord(userHash);
        return requestEntry != null ? requestEntry.date : null;
    }
}
