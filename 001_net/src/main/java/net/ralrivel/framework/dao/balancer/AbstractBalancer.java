package net.ralrivel.framework.dao.balancer;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import net.ralrivel.framework.dao.Database;

/**
 * The Abstract Load Balancer.
 * <p>
 * 
 */
public abstract class AbstractBalancer implements IBalancer {
    /** DataSource Set Thread-safe Lock */
    protected final Lock lock = new ReentrantLock();

    /** DataSource Set */
    protected volatile SortedSet<Database>  databaseSet = new TreeSet<Database>();

    /**
     * Invoke Once Before Invoke Data Source (Default Empty)
     */
    @Override
    public void beforeInvocation(Database db) {
    }

    /**
     * Invoke Once After Invoke Data Source (Default Empty)
     */
    @Override
    public void afterInvocation(Database db) {
    }

    /**
     * Remove DataSource (Thread-safe)
     */
    @Override
    public boolean remove(Database db) {
        // Every change to the set and its hook happens under this one lock, so concurrent add,
        // remove, addAll and clear calls run one at a time.
        lock.lock();
        try {
            boolean exist = databaseSet.contains(db);
            if (exist) {
                // The set is copied, changed, then swapped in. Readers of the volatile field see
                // either the old set or the new one, never one being edited.
                SortedSet<Database> set = new TreeSet<Database>(databaseSet);
                set.remove(db);
                databaseSet = set;
                // The hook runs while the lock is still held and after the new set is visible. It
                // is skipped when the database was absent.
                this.removed(db);
            }

            return exist;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Invoke Once After Remove DataSource
     * 
     * @param db
     */
    protected abstract void removed(Database db);

    /**
     * Add DataSource (Thread-safe)
     */
    @Override
    public boolean add(Database db) {
        // A null or inactive database is rejected without taking the lock, and the method returns
        // false.
        if (null != db && db.isActive()) {
            lock.lock();
            boolean add = false;
            try {
                boolean exist = databaseSet.contains(db);
                if (!exist) {
                    // This uses the same copy-and-swap as remove, so readers never see a partly
                    // built set.
                    SortedSet<Database> set = new TreeSet<Database>(databaseSet);
                    set.add(db);
                    databaseSet = set;
                    this.added(db);
                }
                // This is true only for a new entry. Adding a database already in the set returns
                // false and does not call the hook.
                add = !exist;
            } finally {
                lock.unlock();
            }
            return add;
        }

        return false;
    }

    /**
     * Clear All DataSource (Thread-safe)
     */
    @Override
    public void clear() {
        lock.lock();
        try {
            // Readers keep the set they hold; an empty one is swapped in.
            databaseSet = new TreeSet<Database>();
            // The cleared hook runs under the lock, after an empty set has been installed.
            this.cleared();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Invoke Once After Clear All DataSource
     */
    protected abstract void cleared();

    /**
     * Add Some DataSource (Thread-safe)
     */
    @Override
    public boolean addAll(Collection<Database> dbs) {
        // A null or empty collection returns false without locking.
        if (null != dbs && 0 != dbs.size()) {
            lock.lock();
            try {
                Set<Database> addSet = new HashSet<Database>();
                // The same copy-and-swap as add: the new entries go into a copy.
                SortedSet<Database> set = new TreeSet<Database>(databaseSet);
                for (Database db : dbs) {
                    // Databases that are already present or inactive are skipped, so addSet holds
                    // only the entries actually added.
                    if (!set.contains(db) && db.isActive()) {
                        set.add(db);
                        addSet.add(db);
                    }
                }

                boolean add = addSet.size() > 0;
                if (add) {
                    databaseSet = set;
                    // The set overload is called once with all new entries, not once per database.
                    this.added(addSet);
                }

                return add;
            } finally {
                lock.unlock();
            }
        }

        return false;
    }

    /**
     * Invoke Once After Add DataSource
     * 
     * @param db
     */
    protected abstract void added(Database db);

    /**
     * Invoke Once After Add DataSource
     * 
     * @param dbs
     */
    protected abstract void added(Set<Database> dbs);

    /**
     * Get All DataSource
     */
    @Override
    public Set<Database> all() {
        // This is a read-only view of whichever set the field points to now. Later add and remove
        // calls replace that set, so the view does not show their changes.
        return Collections.unmodifiableSet(databaseSet);
    }
}
