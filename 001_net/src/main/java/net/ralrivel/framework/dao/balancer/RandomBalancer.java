package net.ralrivel.framework.dao.balancer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.ralrivel.framework.dao.Database;

/**
 * The Random Load Balancer.
 * <p>
 * Each DataSource appears in the list as many times as its weight.
 */
public class RandomBalancer extends AbstractBalancer {
    /** The DataSource List */
    private volatile List<Database> databaseList = Collections.emptyList();

    /** The Random */
    private Random random = new Random();

    /**
     * Pick Next DataSource Randomly
     */
    @Override
    public Database next() {
        // The volatile field is read once, so the size check and get use the same list.
        List<Database> databases = databaseList;
        if (databases.isEmpty()) {
            // This fallback is used when no database has a positive weight. TreeSet.first throws
            // NoSuchElementException if the set is also empty.
            return databaseSet.first();
        } else {
            // Each database appears as many times as its weight. With weights 3 and 1, the list
            // has 4 entries, so they are picked 3/4 and 1/4 of the time.
            int index = random.nextInt(databases.size());
            return databases.get(index);
        }
    }

    /**
     * Handle DataSource Added
     */
    @Override
    protected void added(Database db) {
        // A weight of zero or less adds no entries, so that database is reachable only through the
        // fallback in next().
        int weight = db.getWeight();
        if (weight > 0) {
            List<Database> list = new ArrayList<Database>(databaseList.size() + weight);
            list.addAll(databaseList);
            for (int i = 0; i < weight; i++) {
                list.add(db);
            }

            databaseList = list;
        }
    }

    /**
     * Handle DataSource Added
     */
    @Override
    protected void added(Set<Database> dbs) {
        List<Database> list = new ArrayList<Database>();
        list.addAll(databaseList);

        for (Database db : dbs) {
            int weight = db.getWeight();
            if (weight > 0) {
                for (int i = 0; i < weight; i++) {
                    list.add(db);
                }
            }
        }

        databaseList = list;
    }

    /**
     * Handle DataSource Removed
     */
    @Override
    protected void removed(Database db) {
        int weight = db.getWeight();
        if (weight > 0) {
            List<Database> list = new ArrayList<Database>(databaseList.size() - weight);
            // The copies of one database were added as one run, so dropping weight entries from
            // the first match removes them all. For example, [A,A,B,B,B] with A at weight 2 leaves
            // [B,B,B]. This assumes getWeight still returns the value it had when the database was
            // added.
            int index = databaseList.indexOf(db);

            list.addAll(databaseList.subList(0, index));
            list.addAll(databaseList.subList(index + weight, databaseList.size()));

            databaseList = list;
        }
    }

    /**
     * Handle DataSources Cleared
     */
    @Override
    protected void cleared() {
        // Resetting to the empty list sends next() to the set fallback; a reader keeps the list it
        // holds.
        databaseList = Collections.emptyList();
    }
}
