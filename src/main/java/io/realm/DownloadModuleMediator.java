/*
 * Routes every persistence request for three model classes to the matching generated proxy class,
 * so each operation has one branch per model. Most methods first resolve the model class: a
 * managed object is an instance of a proxy subclass, so its superclass is used, while a plain
 * model object is used as is. Any other class ends in the missing-proxy exception. The fixed class
 * set, schema map and simple names tell the library which tables this module covers. None of the
 * three models is embedded.
 */
package io.realm;

import android.util.JsonReader;

import realmbean.Chapter;
import realmbean.DownloadItem;
import realmbean.DownloadParent;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DownloadModuleMediator extends RealmProxyMediator {

    /**
     * Created once in the static block and wrapped as unmodifiable, so getModelClasses can return
     * it directly without callers being able to change it.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(3);
        modelClasses.add(DownloadParent.class);
        modelClasses.add(DownloadItem.class);
        modelClasses.add(Chapter.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    public DownloadModuleMediator() {
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The class is checked first, and only the three known models get a column-info object
        // built from the schema.
        RealmProxyMediator.checkClass(clazz);
        if (clazz.equals(DownloadParent.class)) {
            return realmbean_DownloadParentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DownloadItem.class)) {
            return realmbean_DownloadItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Chapter.class)) {
            return realmbean_ChapterRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Resolving to the superclass lets managed and unmanaged instances of the same model reach
        // the same branch.
        Class<?> realmClass = object instanceof RealmObjectProxy
                ? object.getClass().getSuperclass()
                : object.getClass();

        if (realmClass.equals(DownloadParent.class)) {
            realmbean_DownloadParentRealmProxy.insert(realm, (DownloadParent) object, cache);
        } else if (realmClass.equals(DownloadItem.class)) {
            realmbean_DownloadItemRealmProxy.insert(realm, (DownloadItem) object, cache);
        } else if (realmClass.equals(Chapter.class)) {
            realmbean_ChapterRealmProxy.insert(realm, (Chapter) object, cache);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException((Class<? extends RealmModel>) realmClass);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Sized to the collection; one map is passed to both the single insert and the iterator
        // insert, so they share entries.
        HashMap<RealmModel, Long> objOutput = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection returns at once without touching the realm.
        if (iterator.hasNext()) {
            // The class of the first object decides how the rest of the collection is inserted.
            Class<?> clazz;
            RealmModel object = iterator.next();
            clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(DownloadParent.class)) {
                realmbean_DownloadParentRealmProxy.insert(realm, (DownloadParent) object, objOutput);
            } else if (clazz.equals(DownloadItem.class)) {
                realmbean_DownloadItemRealmProxy.insert(realm, (DownloadItem) object, objOutput);
            } else if (clazz.equals(Chapter.class)) {
                realmbean_ChapterRealmProxy.insert(realm, (Chapter) object, objOutput);
            } else {
                throw RealmProxyMediator.getMissingProxyClassException((Class<? extends RealmModel>) clazz);
            }
            // The first object has already been taken from the iterator, so the bulk call sees
            // only the remaining objects. A one-element collection stops here.
            if (iterator.hasNext()) {
                if (clazz.equals(DownloadParent.class)) {
                    realmbean_DownloadParentRealmProxy.insert(realm, iterator, objOutput);
                } else if (clazz.equals(DownloadItem.class)) {
                    realmbean_DownloadItemRealmProxy.insert(realm, iterator, objOutput);
                } else if (clazz.equals(Chapter.class)) {
                    realmbean_ChapterRealmProxy.insert(realm, iterator, objOutput);
                } else {
                    throw RealmProxyMediator.getMissingProxyClassException((Class<? extends RealmModel>) clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Same class resolution as insert, but the proxy's insertOrUpdate is called instead of
        // insert.
        Class<?> realmClass = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();

        if (realmClass.equals(DownloadParent.class)) {
            realmbean_DownloadParentRealmProxy.insertOrUpdate(realm, (DownloadParent) object, cache);
        } else if (realmClass.equals(DownloadItem.class)) {
            realmbean_DownloadItemRealmProxy.insertOrUpdate(realm, (DownloadItem) object, cache);
        } else if (realmClass.equals(Chapter.class)) {
            realmbean_ChapterRealmProxy.insertOrUpdate(realm, (Chapter) object, cache);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException((Class<? extends RealmModel>) realmClass);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // As in the bulk insert, one map is shared by the first call and the iterator call, and an
        // empty collection does nothing.
        HashMap<RealmModel, Long> objOutput = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            // The class of the first object decides how the rest of the collection is inserted.
            Class<?> clazz;
            RealmModel object = iterator.next();
            clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(DownloadParent.class)) {
                realmbean_DownloadParentRealmProxy.insertOrUpdate(realm, (DownloadParent) object, objOutput);
            } else if (clazz.equals(DownloadItem.class)) {
                realmbean_DownloadItemRealmProxy.insertOrUpdate(realm, (DownloadItem) object, objOutput);
            } else if (clazz.equals(Chapter.class)) {
                realmbean_ChapterRealmProxy.insertOrUpdate(realm, (Chapter) object, objOutput);
            } else {
                throw RealmProxyMediator.getMissingProxyClassException((Class<? extends RealmModel>) clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(DownloadParent.class)) {
                    realmbean_DownloadParentRealmProxy.insertOrUpdate(realm, iterator, objOutput);
                } else if (clazz.equals(DownloadItem.class)) {
                    realmbean_DownloadItemRealmProxy.insertOrUpdate(realm, iterator, objOutput);
                } else if (clazz.equals(Chapter.class)) {
                    realmbean_ChapterRealmProxy.insertOrUpdate(realm, iterator, objOutput);
                } else {
                    throw RealmProxyMediator.getMissingProxyClassException((Class<? extends RealmModel>) clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(DownloadParent.class)) {
            // The column info comes from the realm's schema for this class and is cast to the
            // proxy's own column-info type. The update flag and import flags are passed through
            // unchanged, and the result is cast back to E.
            return clazz.cast(realmbean_DownloadParentRealmProxy.copyOrUpdate(realm, (realmbean_DownloadParentRealmProxy.DownloadParentColumnInfo) realm.getSchema().getColumnInfo(DownloadParent.class), (DownloadParent) obj, update, cache, flags));
        } else if (clazz.equals(DownloadItem.class)) {
            return clazz.cast(realmbean_DownloadItemRealmProxy.copyOrUpdate(realm, (realmbean_DownloadItemRealmProxy.DownloadItemColumnInfo) realm.getSchema().getColumnInfo(DownloadItem.class), (DownloadItem) obj, update, cache, flags));
        } else if (clazz.equals(Chapter.class)) {
            return clazz.cast(realmbean_ChapterRealmProxy.copyOrUpdate(realm, (realmbean_ChapterRealmProxy.ChapterColumnInfo) realm.getSchema().getColumnInfo(Chapter.class), (Chapter) obj, update, cache, flags));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Always takes the superclass, so only a managed proxy instance maps to one of the three
        // branches.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(DownloadParent.class)) {
            // Depth 0 marks realmObject as the root of the copy, and maxDepth and the cache go to
            // the proxy unchanged.
            return clazz.cast(realmbean_DownloadParentRealmProxy.createDetachedCopy((DownloadParent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DownloadItem.class)) {
            return clazz.cast(realmbean_DownloadItemRealmProxy.createDetachedCopy((DownloadItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Chapter.class)) {
            return clazz.cast(realmbean_ChapterRealmProxy.createDetachedCopy((Chapter) realmObject, 0, maxDepth, cache));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // All three models report false, which is why updateEmbeddedObject throws for each of
        // them.
        if (clazz.equals(DownloadParent.class)) {
            return false;
        } else if (clazz.equals(DownloadItem.class)) {
            return false;
        } else if (clazz.equals(Chapter.class)) {
            return false;
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject obj, boolean update)
            throws JSONException {
        // JSONException from the proxy is not caught here and reaches the caller.
        RealmProxyMediator.checkClass(clazz);
        if (clazz.equals(DownloadParent.class)) {
            return clazz.cast(realmbean_DownloadParentRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(DownloadItem.class)) {
            return clazz.cast(realmbean_DownloadItemRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else if (clazz.equals(Chapter.class)) {
            return clazz.cast(realmbean_ChapterRealmProxy.createOrUpdateUsingJsonObject(realm, obj, update));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
            throws IOException {
        // IOException from reading the stream is not caught here and reaches the caller.
        RealmProxyMediator.checkClass(clazz);
        if (clazz.equals(DownloadParent.class)) {
            return clazz.cast(realmbean_DownloadParentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DownloadItem.class)) {
            return clazz.cast(realmbean_DownloadItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Chapter.class)) {
            return clazz.cast(realmbean_ChapterRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The realm, row, column info, default-value flag and excluded fields are set on this
        // context before the proxy is constructed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            RealmProxyMediator.checkClass(clazz);
            if (clazz.equals(DownloadParent.class)) {
                return clazz.cast(new realmbean_DownloadParentRealmProxy());
            } else if (clazz.equals(DownloadItem.class)) {
                return clazz.cast(new realmbean_DownloadItemRealmProxy());
            } else if (clazz.equals(Chapter.class)) {
                return clazz.cast(new realmbean_ChapterRealmProxy());
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally resets the context even when checkClass or the missing-class
            // branch throws, so no row or realm is left set for the next call.
            objectContext.clear();
        }
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, with one entry per model class.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(3);
        map.put(DownloadParent.class, realmbean_DownloadParentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(DownloadItem.class, realmbean_DownloadItemRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Chapter.class, realmbean_ChapterRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The names returned match the simple names of the three model classes.
        RealmProxyMediator.checkClass(clazz);

        if (clazz.equals(DownloadParent.class)) {
            return "DownloadParent";
        } else if (clazz.equals(DownloadItem.class)) {
            return "DownloadItem";
        } else if (clazz.equals(Chapter.class)) {
            return "Chapter";
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E realmObject, E newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Resolves the class from newObject's superclass. Each known model then throws the
        // not-embedded exception, so no branch here updates anything.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) newObject.getClass().getSuperclass();

        if (clazz.equals(DownloadParent.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.nj.baijiayun.downloader.realmbean.DownloadParent");
        } else if (clazz.equals(DownloadItem.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.nj.baijiayun.downloader.realmbean.DownloadItem");
        } else if (clazz.equals(Chapter.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.nj.baijiayun.downloader.realmbean.Chapter");
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        // Returns a constant true, regardless of any state in this class.
        return true;
    }
}
