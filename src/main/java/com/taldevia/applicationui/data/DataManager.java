/*
 * Keeps a client-side, in-memory cache in front of a REST client for model entities, and routes
 * reads, writes and deletes through it. Reads check the cache first and fall back to the server;
 * each fetched entity is stored by lower-cased entity name and id. Whole-list reads record the
 * name in a "fully cached" set, and child lookups fill a separate parent, id and field map. When
 * an entity is cached, the child lists of its parents and its own child lists are emptied; a
 * delete removes it everywhere. The cache is filled by enable and emptied by disable or destroy.
 */
package com.taldevia.applicationui.data;

import com.taldevia.applicationfrontend.data.WSDataManagerInterface;
import com.taldevia.applicationfrontend.domain.FrontendEntity;
import com.taldevia.applicationfrontend.model.FrontEndModel;
import com.taldevia.applicationfrontend.model.entity.FrontEndModelEntity;
import com.taldevia.applicationfrontend.model.field.FrontEndModelField;
import com.taldevia.applicationmodel.model.entity.ModelEntity;
import com.taldevia.applicationmodel.model.field.ModelFieldChecker;
import com.taldevia.applicationmodel.model.field.relation.ModelFieldRelation;
import com.taldevia.applicationmodel.model.field.relation.foreign.ModelFieldRelationForeign;
import com.taldevia.applicationmodel.model.field.relation.parent.ModelFieldRelationParent;
import com.taldevia.applicationui.data.rest.client.DefaultRestClient;
import com.taldevia.applicationui.session.IUISessionWrapper;
import com.taldevia.lang.callback.VoidCallBack;
import com.taldevia.lang.flutter.taldevia.annotation.DartAsync;
import com.taldevia.lang.flutter.taldevia.annotation.DartHack;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.lang.rest.Promise;
import com.taldevia.util.Util;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Implements the frontend data manager interface over a DefaultRestClient. The cache keys are
 * normalised to lower case on entry to almost every method, so mixed-case callers share one cache
 * entry per entity type.
 */
public class DataManager
        implements WSDataManagerInterface
{

    // <editor-fold defaultstate="collapsed" desc="Constants">
    private static final Logger logger = Util.getLogger(DataManager.class);
    // </editor-fold>

    private final IUISessionWrapper _session;

    /**
     * Gates most cache reads and writes; it starts true and nothing in this class assigns it
     * again. getFacade and getChilds read their caches without checking it.
     */
    private boolean useCache = true;

    /**
     * Lower-cased entity name, then entity id, then the cached entity. addCache creates the inner
     * map on first use and clear removes single ids.
     */
    private final Map<String, Map<Integer, FrontendEntity>> cache = new HashMap<>();

    // The entity names whose whole list is in the cache
    private final Set<String> cachedAll = new HashSet<>();

    /**
     * Lower-cased parent entity name, then parent id, then child field name, then the children
     * fetched through getChilds. An inner field map can be left empty by clearChilds, and
     * getChildCacheAll treats that as a miss.
     */
    private final Map<String, Map<Integer, Map<String, List<FrontendEntity>>>> childCache = new HashMap<>();

    /**
     * Every server call goes through this client; it is protected so subclasses can issue their
     * own requests.
     */
    protected final DefaultRestClient apiClient;

    /**
     * Both collaborators are stored as given; the caches start empty.
     */
    public DataManager(IUISessionWrapper session,
                       DefaultRestClient anApiClient)
    {
        _session = session;

        apiClient = anApiClient;
    }

    /**
     * Returns null when no child has ever been cached under this parent entity name; callers must
     * pass an already lower-cased name.
     */
    @DartHack
    private Map<Integer, Map<String, List<FrontendEntity>>> getChildMap(String anEntityName)
    {
        return childCache.get(anEntityName);
    }

    /**
     * Walks one level deeper than getChildMap and returns null if either level is missing, so
     * callers can chain lookups without their own null checks.
     */
    @DartHack
    private Map<String, List<FrontendEntity>> getChildEntityMap(String anEntityName,
                                                                Integer anEntityId)
    {
        final Map<Integer, Map<String, List<FrontendEntity>>> aCache = getChildMap(anEntityName);
        if (aCache != null)
        {
            return aCache.get(anEntityId);
        }
        return null;
    }

    /**
     * Returns the live cached list, not a copy, so addChildCache appends to it directly; null if
     * any of the three levels is missing.
     */
    @DartHack
    private List<FrontendEntity> getChildEntities(String anEntityName,
                                                  Integer anEntityId,
                                                  String aFieldName)
    {
        final Map<String, List<FrontendEntity>> aCache = getChildEntityMap(anEntityName, anEntityId);
        if (aCache != null)
        {
            return aCache.get(aFieldName);
        }
        return null;
    }

    @Override
    public IUISessionWrapper getSession()
    {
        return _session;
    }

    /**
     * When enabling the manager it will load the allowed root and indicator data
     *
     * @param aTokenId the current tokenId
     * @param isAdmin  if the user is admin
     * @throws Exception if an error occurs
     */
    @Override
    public void enable(String aTokenId,
                       boolean isAdmin) throws Exception
    {
        // Only the admin flag is used for loading; the token id is not read here.
        load(isAdmin);
    }

    /**
     * Empty the local caches
     */
    @Override
    public void disable()
    {
        // Drops all three caches at once, so the next read of any entity goes back to the server.
        clear();
    }

    @Override
    public void destroy()
    {
        // Destroying holds no resources beyond the caches, so it is the same as disabling.
        disable();
    }

    /**
     * Loads all the allowed root, indicator and colored indicator entities
     *
     * @param isAdmin if the user is admin
     * @throws Exception if an error occurs
     */
    protected void load(boolean isAdmin) throws Exception
    {
        // Each allowed root entity list is requested through getAll. The returned promises are not
        // awaited, so the cache and the fully-cached set fill in as the responses arrive.
        for (String anEntityName : FrontEndModel.getInstance().getModel().getRootEntityNames())
        {
            ModelEntity anEntity = FrontEndModel.getInstance().getModel().getEntity(anEntityName);
            if (anEntity.isAllowed(isAdmin))
            {
                getAll(anEntityName);
            }
        }
        // A second pass over every model entity picks up indicator and colored-indicator types. An
        // entity that is also a root is requested again here, and that request is served from the
        // cache only if the first response has already been stored.
        for (ModelEntity anEntity : FrontEndModel.getInstance().getModel().getEntities().values())
        {
            if (anEntity.isIndicator() || anEntity.isColoredIndicator())
            {
                if (anEntity.isAllowed(isAdmin))
                {
                    getAll(anEntity.getName());
                }
            }
        }
    }

    /**
     * Exports content to files organized per entity
     *
     * @throws Exception if an error occurs
     */
    @DartIgnore
    public void exportAll(String aDirectory) throws Exception
    {
        // Unlike load, permission is always checked as a non-admin user, so admin-only entities
        // are never exported.
        for (String anEntityName : FrontEndModel.getInstance().getModel().getRootEntityNames())
        {
            ModelEntity anEntity = FrontEndModel.getInstance().getModel().getEntity(anEntityName);
            if (anEntity.isAllowed(false))
            {
                exportAll(aDirectory, anEntityName);
            }
        }
        // Indicator and colored-indicator entities follow the roots. Each call to the two-argument
        // exportAll waits for its own download before this loop moves on.
        for (ModelEntity anEntity : FrontEndModel.getInstance().getModel().getEntities().values())
        {
            if (anEntity.isIndicator() || anEntity.isColoredIndicator())
            {
                if (anEntity.isAllowed(false))
                {
                    exportAll(aDirectory, anEntity.getName());
                }
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Object functions">
    /**
     * Empty the local content cache
     */
    private void clear()
    {
        // The fully-cached set must be emptied together with the entity map, or getCacheAll would
        // report a complete list backed by a map that no longer exists.
        cache.clear();
        cachedAll.clear();
        childCache.clear();
    }

    @DartAsync
    private void addCache(final FrontendEntity anEntity) throws Exception
    {
        // The key is lower-cased here, while the model lookup below uses the name exactly as the
        // entity reports it.
        String anEntityName = anEntity.getEntityName().toLowerCase();
        if (!cache.containsKey(anEntityName))
        {
            cache.put(anEntityName, new HashMap<>());
        }
        // A second add with the same id replaces the earlier instance, so the cache always holds
        // the most recent copy.
        cache.get(anEntityName).put(anEntity.getEntityId(), anEntity);

        // Each parent relation of the entity is visited so that any cached child lists on its
        // parent are invalidated and reloaded on the next getChilds.
        FrontEndModelEntity aModelEntity = FrontEndModel.getInstance().getEntity(anEntity.getEntityName());
        for (FrontEndModelField aModelField : aModelEntity.getFields().values())
        {
            if (ModelFieldChecker.isFieldRelation(aModelField.getField()))
            {
                ModelFieldRelation aFieldRelation = (ModelFieldRelation) aModelField.getField();
                if (ModelFieldChecker.isFieldParent(aFieldRelation))
                {
                    ModelFieldRelationParent aFieldParent = (ModelFieldRelationParent) aFieldRelation;
                    // The parent's cached children are outdated once a child is cached
                    Integer aParentEntityId = (Integer) aModelField.getValue(anEntity);
                    if (aParentEntityId != null)
                    {
                        // get may itself hit the server and recursively call addCache for the
                        // parent, so caching one entity can pull its whole chain of ancestors into
                        // the cache.
                        Promise<FrontendEntity> aParentObject = get(aFieldParent.getDestinationEntity().getName(), aParentEntityId);

                        if (aParentObject != null)
                        {
                            // The parent's child lists are emptied only after the parent promise
                            // resolves, and the method blocks on it. An entity whose parent id
                            // cannot be fetched leaves that parent's lists untouched.
                            Promise.await(aParentObject.thenAccept(aResult ->
                                                                   {
                                                                       final FrontendEntity aData = (FrontendEntity) aResult;
                                                                       clearChilds(aData.getEntityName(), aData.getEntityId());
                                                                   }));
                        }
                    }
                }
            }
        }

        // The entity's own child lists are dropped too, since a freshly fetched copy may have
        // different children.
        clearChilds(anEntity.getEntityName(), anEntity.getEntityId());

    }

    private FrontendEntity getCache(String anEntityName,
                                    Integer anEntityId)
    {
        // The name is normalised here as well, so private callers that pass mixed case still hit
        // the right bucket.
        anEntityName = anEntityName.toLowerCase();

        if (cache.containsKey(anEntityName))
        {
            return cache.get(anEntityName).get(anEntityId);
        }
        return null;
    }

    private FrontendEntity[] getCacheAll(String anEntityName)
    {
        anEntityName = anEntityName.toLowerCase();

        // Both conditions are needed: cachedAll marks a full list, while cache alone may hold only
        // the entities fetched one by one through get. For example, after a single get("Task", 7),
        // the cache holds id 7, but getCacheAll("task") still returns null.
        if (cachedAll.contains(anEntityName) && cache.containsKey(anEntityName))
        {
            final List<FrontendEntity> anEntities = new ArrayList<>();
            // The values are copied into a new array, so callers cannot alter the cache through
            // the result. After a delete, the list simply lacks that entity, because cachedAll is
            // not reset.
            anEntities.addAll(cache.get(anEntityName).values());
            return anEntities.toArray(new FrontendEntity[anEntities.size()]);
        }
        return null;
    }

    /**
     * The URL is built by the client and nothing is cached; only the entity name is lower-cased,
     * not the field name.
     */
    public String getImageUrl(String anEntityName,
                              String aFieldName,
                              Integer anEntityId) throws Exception
    {
        anEntityName = anEntityName.toLowerCase();

        return apiClient.getImageUrl(anEntityName, aFieldName, anEntityId);
    }

    public Promise<byte[]> getImageData(String anEntityName,
                                        String aFieldName,
                                        Integer anEntityId) throws Exception
    {
        anEntityName = anEntityName.toLowerCase();

        // Image bytes go straight to the client and are never stored in the entity caches.
        return apiClient.getImageData(anEntityName, aFieldName, anEntityId, null);
    }

    /**
     * Create the given entityName
     *
     * @param anEntityName the name of the entity
     * @return the frontendEntity
     * @throws Exception if an error occurs
     */
    public Promise<FrontendEntity> create(String anEntityName) throws Exception
    {
        anEntityName = anEntityName.toLowerCase();

        // The new entity is not added to the cache here, so a following get for it goes to the
        // server.
        return apiClient.create(anEntityName, null);
    }

    /**
     * Delete the given entityName and id
     *
     * @param anEntityName the name of the entity
     * @param anEntityId   the related id
     * @throws Exception if an error occurs
     */
    public void delete(String anEntityName,
                       Integer anEntityId,
                       VoidCallBack atEnd) throws Exception
    {
        anEntityName = anEntityName.toLowerCase();

        // The request is issued with the caller's completion callback, and the local cache is
        // cleared right after, without waiting for that callback.
        apiClient.delete(anEntityName, anEntityId, null, atEnd);

        if (useCache)
        {
            // clear runs before clearChilds: clear removes the entity from every parent's child
            // lists, and clearChilds then drops the lists cached under the entity as a parent.
            clear(anEntityName, anEntityId);

            clearChilds(anEntityName, anEntityId);
        }
    }

    /**
     * Delete the selected entities in given entityName and ids
     *
     * @param anEntityName the name of the entity
     * @param anEntityIds  the related ids
     * @throws Exception if an error occurs
     */
    public void deleteSelected(String anEntityName,
                               List<Integer> anEntityIds,
                               VoidCallBack atEnd) throws Exception
    {
        anEntityName = anEntityName.toLowerCase();

        apiClient.deleteSelected(anEntityName, anEntityIds, null, atEnd);

        if (useCache)
        {
            // Each id is handled exactly as in delete; an empty list clears nothing locally.
            for (Integer anEntityId : anEntityIds)
            {
                clear(anEntityName, anEntityId);

                clearChilds(anEntityName, anEntityId);
            }
        }
    }

    /**
     * Add an entity to the database
     *
     * @param aData The entity to add
     * @throws Exception if an error occurs
     */
    public Promise<FrontendEntity> add(final FrontendEntity aData) throws Exception
    {
        // Before the entity is sent, each relation field is checked against the server or the
        // cache through get.
        FrontEndModelEntity aModelEntity = FrontEndModel.getInstance().getEntity(aData.getEntityName());
        for (FrontEndModelField aModelField : aModelEntity.getFields().values())
        {
            if (ModelFieldChecker.isFieldRelation(aModelField.getField()))
            {
                ModelFieldRelation aFieldRelation = (ModelFieldRelation) aModelField.getField();
                if (ModelFieldChecker.isFieldForeign(aFieldRelation))
                {
                    ModelFieldRelationForeign aFieldForeign = (ModelFieldRelationForeign) aFieldRelation;
                    // The only foreign field skipped is one named "owner" (in any case) that
                    // points at the user entity; all other foreign fields, including an "owner"
                    // field pointing elsewhere, are checked.
                    if (!aFieldForeign.getDestinationEntity().isUser() ||
                        !aFieldForeign.getName().equalsIgnoreCase("owner"))
                    {
                        Integer aForeignEntityId = (Integer) aModelField.getValue(aData);
                        if (aForeignEntityId != null)
                        {
                            Promise<FrontendEntity> aForeignObject = get(aFieldForeign.getDestinationEntity().getName(), aForeignEntityId);
                            // get returns null only when the entity is not cached and the client
                            // returns no promise, so a dangling foreign id is quietly cleared to
                            // null instead of failing the add.
                            if (aForeignObject == null)
                            {
                                aModelField.setValue(aData, null);
                            }
                        }
                    }
                }
                else
                {
                    if (ModelFieldChecker.isFieldParent(aFieldRelation))
                    {
                        ModelFieldRelationParent aFieldParent = (ModelFieldRelationParent) aFieldRelation;
                        Integer aParentEntityId = (Integer) aModelField.getValue(aData);
                        if (aParentEntityId != null)
                        {
                            Promise<FrontendEntity> aParentObject = get(aFieldParent.getDestinationEntity().getName(), aParentEntityId);
                            // A parent reference is required to resolve, so the same null-promise
                            // condition aborts the add with an exception naming the id and the
                            // field.
                            if (aParentObject == null)
                            {
                                throw new Exception("Unknown referenced entity(" + aParentEntityId + ") from " +
                                                    "field(" + aFieldParent.getFullName() + ")");
                            }
                        }
                    }
                }
            }
        }

        // If data is root or indicator and owned then set the current user as owner
        if (aModelEntity.getEntity().isRoot() ||
            aModelEntity.getEntity().isIndicator() ||
            aModelEntity.getEntity().isColoredIndicator())
        {
            // Ownership is filled in only for owned root, indicator or colored-indicator entities,
            // and only when the caller left the owner empty, so an explicit owner is kept.
            if (aModelEntity.getEntity().getProperties().getModelProperties().isOwned())
            {
                FrontEndModelField aUserField = aModelEntity.getField("owner");

                if (aUserField.getValue(aData) == null)
                {
                    // The owner field is set to the id of the session's current user.
                    aUserField.setValue(aData, getSession().getUser().getEntityId());
                }
            }
        }

        // Only the server's returned entity is cached, not aData, so any id or defaults assigned
        // by the server are what later reads see. A failure while caching is logged and the entity
        // is still returned.
        return apiClient.add(aData, null)
                        .thenApply(aResult ->
                                   {
                                       final FrontendEntity aEntity = (FrontendEntity) aResult;
                                       if (useCache)
                                       {
                                           try
                                           {
                                               addCache(aEntity);
                                           }
                                           catch (Exception e)
                                           {
                                               Util.logError(logger, e);
                                           }
                                       }
                                       return aEntity;
                                   });
    }

    /**
     * Send an entity to the database
     *
     * @param aData The entity to send
     * @throws Exception if an error occurs
     */
    public void send(final FrontendEntity aData) throws Exception
    {
        // Runs the same relation and ownership preparation as add, step for step, so a change to
        // those rules must be made in both methods.
        FrontEndModelEntity aModelEntity = FrontEndModel.getInstance().getEntity(aData.getEntityName());
        for (FrontEndModelField aModelField : aModelEntity.getFields().values())
        {
            if (ModelFieldChecker.isFieldRelation(aModelField.getField()))
            {
                ModelFieldRelation aFieldRelation = (ModelFieldRelation) aModelField.getField();
                if (ModelFieldChecker.isFieldForeign(aFieldRelation))
                {
                    ModelFieldRelationForeign aFieldForeign = (ModelFieldRelationForeign) aFieldRelation;
                    if (!aFieldForeign.getDestinationEntity().isUser() ||
                        !aFieldForeign.getName().equalsIgnoreCase("owner"))
                    {
                        Integer aForeignEntityId = (Integer) aModelField.getValue(aData);
                        if (aForeignEntityId != null)
                        {
                            Promise<FrontendEntity> aForeignObject = get(aFieldForeign.getDestinationEntity().getName(), aForeignEntityId);
                            if (aForeignObject == null)
                            {
                                aModelField.setValue(aData, null);
                            }
                        }
                    }
                }
                else
                {
                    if (ModelFieldChecker.isFieldParent(aFieldRelation))
                    {
                        ModelFieldRelationParent aFieldParent = (ModelFieldRelationParent) aFieldRelation;
                        Integer aParentEntityId = (Integer) aModelField.getValue(aData);
                        if (aParentEntityId != null)
                        {
                            Promise<FrontendEntity> aParentObject = get(aFieldParent.getDestinationEntity().getName(), aParentEntityId);
                            if (aParentObject == null)
                            {
                                throw new Exception("Unknown referenced entity(" + aParentEntityId + ") from " +
                                                    "field(" + aFieldParent.getFullName() + ")");
                            }
                        }
                    }
                }
            }
        }

        // If data is root or indicator and owned then set the current user as owner
        if (aModelEntity.getEntity().isRoot() ||
            aModelEntity.getEntity().isIndicator() ||
            aModelEntity.getEntity().isColoredIndicator())
        {
            if (aModelEntity.getEntity().getProperties().getModelProperties().isOwned())
            {
                FrontEndModelField aUserField = aModelEntity.getField("owner");

                if (aUserField.getValue(aData) == null)
                {
                    aUserField.setValue(aData, getSession().getUser().getEntityId());
                }
            }
        }

        // The client's result is not used and the cache is not updated, so a previously cached
        // copy of this entity stays as it was until it is cleared or refetched.
        apiClient.send(aData, null);
    }


    public Promise<FrontendEntity> getOrFacade(String anEntityName,
                                               Integer anEntityId) throws Exception
    {
        // The facade variant is chosen only when the session is a user session and the model marks
        // the entity as a facade; every other case uses the normal get.
        if (getSession().isUser() &&
            FrontEndModel.getInstance().getEntity(anEntityName).getEntity().isFacade())
        {
            return getFacade(anEntityName, anEntityId);
        }
        return get(anEntityName, anEntityId);
    }

    /**
     * Get the entity item with the given name and values
     *
     * @param anEntityName the name of the entity
     * @param anEntityId   the id of the entity.
     * @return the object with the given parameters
     * @throws Exception if an error occurs
     */
    public Promise<FrontendEntity> get(String anEntityName,
                                       Integer anEntityId) throws Exception
    {
        anEntityName = anEntityName.toLowerCase();

        // A cached hit is wrapped in an already-completed promise, so callers handle hits and
        // misses the same way.
        final FrontendEntity anEntity = useCache ? getCache(anEntityName, anEntityId) : null;
        if (anEntity != null)
        {
            return Promise.asyncReturn(anEntity);
        }

        // The client may return null instead of a promise; that null is passed on to the caller,
        // and add and send rely on it to detect unknown references.
        Promise<FrontendEntity> aPromise = apiClient.get(anEntityName, anEntityId, null);
        if (aPromise != null)
        {
            return aPromise.thenApply(aResult ->
                                      {
                                          final FrontendEntity aData = (FrontendEntity) aResult;
                                          // A null result from the server is returned but never
                                          // cached, so a lookup for a missing id goes back to the
                                          // server every time.
                                          if (useCache && aData != null)
                                          {
                                              try
                                              {
                                                  addCache(aData);
                                              }
                                              catch (Exception e)
                                              {
                                                  Util.logError(logger, e);
                                              }
                                          }
                                          return aData;
                                      });
        }
        return null;
    }

    /**
     * Get the entity item with the given name and values
     *
     * @param anEntityName the name of the entity
     * @param anEntityId   the id of the entity.
     * @return the object with the given parameters
     * @throws Exception if an error occurs
     */
    public Promise<FrontendEntity> getFacade(String anEntityName,
                                             Integer anEntityId) throws Exception
    {
        anEntityName = anEntityName.toLowerCase();
        // The cache is checked even when useCache is false, and facade and full entities share the
        // same cache slot for a given name and id.
        final FrontendEntity anEntity = getCache(anEntityName, anEntityId);
        if (anEntity != null)
        {
            return Promise.asyncReturn(anEntity);
        }

        // Unlike get, the client's promise is used without a null check.
        return apiClient.getFacade(anEntityName, anEntityId, null)
                        .thenApply(aResult ->
                                   {
                                       final FrontendEntity aData = (FrontendEntity) aResult;
                                       if (useCache && aData != null)
                                       {
                                           try
                                           {
                                               addCache(aData);
                                           }
                                           catch (Exception e)
                                           {
                                               Util.logError(logger, e);
                                           }
                                       }
                                       return aData;
                                   });
    }

    /**
     * Get the entity item with the given name and values
     *
     * @param anEntityName the name of the entity
     * @param aFieldNames  the name of the fields to check
     * @param aParams      the params to check
     * @return the object with the given parameters
     * @throws Exception if an error occurs
     */
    public Promise<FrontendEntity> getUnique(String anEntityName,
                                             String[] aFieldNames,
                                             Object[] aParams) throws Exception
    {
        // The entity name is passed through without lower-casing, and the result bypasses the
        // cache in both directions.
        return apiClient.getUnique(anEntityName, aFieldNames, aParams, null);
    }

    /**
     * Get the entity items with the given field equal to value
     *
     * @param anEntityName the name of the entity
     * @param aFieldName   the name of the field to search in
     * @param aFieldValue  the value to find
     * @return the entities with the given parameters
     * @throws Exception if an error occurs
     */
    public Promise<FrontendEntity[]> getIndexed(String anEntityName,
                                                String aFieldName,
                                                Object aFieldValue) throws Exception
    {
        anEntityName = anEntityName.toLowerCase();

        // Indexed searches always go to the server, and their results are not added to the cache.
        return apiClient.getIndexed(anEntityName, aFieldName, aFieldValue, null);
    }

    /**
     * Get the ids of the entity items with the given field equal to value
     *
     * @param anEntityName the name of the entity
     * @param aFieldName   the name of the field to search in
     * @param aFieldValue  the value to find
     * @return the ids of the entities with the given parameters
     * @throws Exception if an error occurs
     */
    public Promise<Integer[]> getIndexedIds(String anEntityName,
                                            String aFieldName,
                                            Object aFieldValue) throws Exception
    {
        anEntityName = anEntityName.toLowerCase();

        return apiClient.getIndexedIds(anEntityName, aFieldName, aFieldValue, null);
    }

    /**
     * Get the list of entities with the given name
     *
     * @param anEntityName the name of the entity
     * @return the entities with the given name
     * @throws Exception if an error occurs
     */
    public Promise<FrontendEntity[]> getAllOrFacade(String anEntityName) throws Exception
    {
        // Java binds && before ||, so the full list is used for any non-facade entity, or for any
        // session that is neither a user nor anonymous. For example, an anonymous session asking
        // for a facade entity evaluates (false && true) || false, which is false, and goes to
        // getAllFacade.
        if (!getSession().isUser() &&
            !getSession().isAnonymous() ||
            !FrontEndModel.getInstance().getEntity(anEntityName).getEntity().isFacade())
        {
            return getAll(anEntityName);
        }
        return getAllFacade(anEntityName);
    }

    /**
     * Get the list of entities ids with the given name
     *
     * @param anEntityName the name of the entity
     * @return the ids of the entities with the given name
     * @throws Exception if an error occurs
     */
    public Promise<Integer[]> getAllOrFacadeIds(String anEntityName) throws Exception
    {
        // Uses the same session and facade test as getAllOrFacade, so the ids always come from the
        // same source as the matching full list.
        if (!getSession().isUser() &&
            !getSession().isAnonymous() ||
            !FrontEndModel.getInstance().getEntity(anEntityName).getEntity().isFacade())
        {
            return getAllIds(anEntityName);
        }
        return getAllFacadeIds(anEntityName);
    }

    /**
     * Get the list of entities with the given name
     *
     * @param anEntityName the name of the entity
     * @return the entities with the given name
     * @throws Exception if an error occurs
     */
    public Promise<FrontendEntity[]> getAll(String anEntityName) throws Exception
    {
        final String aNewEntityName = anEntityName.toLowerCase();

        // Only a list previously marked complete counts as a hit; single entities cached by get
        // never satisfy this.
        final FrontendEntity[] anEntities = useCache ? getCacheAll(aNewEntityName) : null;
        if (anEntities != null)
        {
            return Promise.asyncReturn(anEntities);
        }
        else
        {

            return apiClient.getAll(aNewEntityName, null)
                            .thenApply(aResult ->
                                       {
                                           final FrontendEntity[] aData = (FrontendEntity[]) aResult;
                                           // An empty or null response neither fills the cache nor
                                           // marks the name complete, so asking for an empty list
                                           // goes to the server every time.
                                           if (useCache && !CollectionUtil.isEmptyOrNull(aData))
                                           {
                                               for (final FrontendEntity anEntity : aData)
                                               {
                                                   try
                                                   {
                                                       // A failure to cache one entity is logged and the
                                                       // loop goes on with the rest, so the returned array
                                                       // is always the full server response.
                                                       addCache(anEntity);
                                                   }
                                                   catch (Exception e)
                                                   {
                                                       Util.logError(logger, e);
                                                   }
                                               }
                                               // The name is marked complete only after all
                                               // entities are stored, so getCacheAll never sees a
                                               // partly filled list through this path.
                                               cachedAll.add(aNewEntityName);
                                           }
                                           return aData;
                                       });
        }
    }

    /**
     * Get the ids of the entities with the given name
     *
     * @param anEntityName the name of the entity
     * @return the ids of the entities with the given name
     * @throws Exception if an error occurs
     */
    public Promise<Integer[]> getAllIds(String anEntityName) throws Exception
    {
        anEntityName = anEntityName.toLowerCase();

        // Ids are taken from the cached list when it is complete; otherwise they come from the
        // server and are not cached.
        final FrontendEntity[] anEntities = useCache ? getCacheAll(anEntityName) : null;
        if (anEntities != null)
        {
            final List<Integer> ids = new ArrayList<>();
            for (final FrontendEntity anEntity : anEntities)
            {
                ids.add(anEntity.getEntityId());
            }
            return Promise.asyncReturn(ids.toArray(new Integer[ids.size()]));
        }
        else
        {

            return apiClient.getAllIds(anEntityName, null);
        }
    }

    /**
     * Get the list of entities with the given name
     *
     * @param anEntityName the name of the entity
     * @return the entities with the given name
     * @throws Exception if an error occurs
     */
    @DartAsync
    public Promise<FrontendEntity[]> getAllFacade(String anEntityName) throws Exception
    {
        // Follows getAll step for step, except for the client call, and shares the same cache and
        // completeness marker. Once either list is cached for a name, the other call returns it.
        final String aNewEntityName = anEntityName.toLowerCase();

        final FrontendEntity[] anEntities = useCache ? getCacheAll(aNewEntityName) : null;
        if (anEntities != null)
        {
            return Promise.asyncReturn(anEntities);
        }
        else
        {
            return apiClient.getAllFacade(aNewEntityName, null)
                            .thenApply(aResult ->
                                       {
                                           final FrontendEntity[] aData = (FrontendEntity[]) aResult;
                                           // As in getAll, an empty response leaves the name
                                           // unmarked so that the next call asks the server again.
                                           if (useCache && !CollectionUtil.isEmptyOrNull(aData))
                                           {
                                               for (final FrontendEntity anEntity : aData)
                                               {
                                                   try
                                                   {
                                                       addCache(anEntity);
                                                   }
                                                   catch (Exception e)
                                                   {
                                                       Util.logError(logger, e);
                                                   }
                                               }
                                               cachedAll.add(aNewEntityName);
                                           }
                                           return aData;
                                       });
        }
    }

    /**
     * Get the ids of the entities with the given name
     *
     * @param anEntityName the name of the entity
     * @return the ids of the entities with the given name
     * @throws Exception if an error occurs
     */
    @DartAsync
    public Promise<Integer[]> getAllFacadeIds(String anEntityName) throws Exception
    {
        anEntityName = anEntityName.toLowerCase();

        // A complete cached list, from either getAll or getAllFacade, supplies the ids; otherwise
        // the server is asked directly.
        final FrontendEntity[] anEntities = useCache ? getCacheAll(anEntityName) : null;
        if (anEntities != null)
        {
            final List<Integer> ids = new ArrayList<>();
            for (final FrontendEntity anEntity : anEntities)
            {
                ids.add(anEntity.getEntityId());
            }
            return Promise.asyncReturn(ids.toArray(new Integer[ids.size()]));
        }
        else
        {

            return apiClient.getAllFacadeIds(anEntityName, null);
        }
    }

    /**
     * Export the entities with the given name to the given directory
     *
     * @param aDirectory   The directory to save to
     * @param anEntityName the name of the entity
     * @throws Exception if an error occurs
     */
    @DartIgnore
    @DartAsync
    public void exportAll(String aDirectory,
                          String anEntityName) throws Exception
    {
        final String aNewEntityName = anEntityName.toLowerCase();

        // The cache is bypassed so the export always reflects the server, and the method blocks
        // until every file for this entity type has been written.
        Promise.await(apiClient.getAll(aNewEntityName, null).thenAccept(aResult ->
                                                                        {
                                                                            final FrontendEntity[] aData = (FrontendEntity[]) aResult;
                                                                            if (!CollectionUtil.isEmptyOrNull(aData))
                                                                            {
                                                                                for (final FrontendEntity anEntity : aData)
                                                                                {
                                                                                    try
                                                                                    {
                                                                                        // Each entity becomes one file named by its id under
                                                                                        // a subdirectory named after the lower-cased entity,
                                                                                        // holding its JSON indented by two spaces. A failed
                                                                                        // write is logged and the next entity is still
                                                                                        // written.
                                                                                        FileUtil.setContent(aDirectory + File.separatorChar + aNewEntityName + File.separatorChar + anEntity.getEntityId(),
                                                                                                            anEntity.getJson()
                                                                                                                    .toString(2));

                                                                                    }
                                                                                    catch (Exception e)
                                                                                    {
                                                                                        Util.logError(logger, e);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }));
    }

    /**
     * Returns true only if the entity was in the main cache. Its removal from child lists happens
     * whether or not it was cached there.
     */
    @DartName(name = "clearEntity")
    protected boolean clear(String anEntityName,
                            Integer anEntityId)
    {
        anEntityName = anEntityName.toLowerCase();
        // The entity leaves the children cached under its parent too
        final String aClearedEntityName = anEntityName;
        // Every child list of every parent is scanned, since the owning parent is not known here.
        // The cost grows with the total number of cached children.
        for (Map<Integer, Map<String, List<FrontendEntity>>> aChildMap : childCache.values())
        {
            for (Map<String, List<FrontendEntity>> aChildEntityMap : aChildMap.values())
            {
                for (List<FrontendEntity> aChildEntities : aChildEntityMap.values())
                {
                    // Both id and name must match, so a child of a different type that shares the
                    // numeric id is kept. The id is compared through anEntityId.equals, so it must
                    // not be null.
                    aChildEntities.removeIf(aChildEntity -> anEntityId.equals(aChildEntity.getEntityId()) &&
                                                            aChildEntity.getEntityName().equalsIgnoreCase(aClearedEntityName));
                }
            }
        }
        // The fully-cached set is left alone, so a complete list stays marked complete and simply
        // no longer contains this entity.
        if (cache.containsKey(anEntityName))
        {
            final FrontendEntity anEntity = cache.get(anEntityName).remove(anEntityId);
            if (anEntity != null)
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns true when the parent had a child map, even if that map was already empty.
     */
    @DartName(name = "clearEntityChilds")
    protected boolean clearChilds(String anEntityName,
                                  Integer anEntityId)
    {
        anEntityName = anEntityName.toLowerCase();

        if (childCache.containsKey(anEntityName) && getChildMap(anEntityName).containsKey(anEntityId))
        {
            // The field map is emptied but left in place, so later getChildCacheAll calls miss on
            // the field name and refetch.
            getChildEntityMap(anEntityName, anEntityId).clear();
            return true;
        }
        return false;
    }

    /**
     * Creates each of the three map levels on demand and then appends, so callers need no setup
     * beforehand. The same child added twice appears twice.
     */
    private void addChildCache(String anEntityName,
                               Integer anEntityId,
                               String aChildFieldName,
                               FrontendEntity aChildEntity)
    {
        anEntityName = anEntityName.toLowerCase();

        if (!childCache.containsKey(anEntityName))
        {
            childCache.put(anEntityName, new HashMap<>());
        }

        if (!getChildMap(anEntityName).containsKey(anEntityId))
        {
            getChildMap(anEntityName).put(anEntityId, new HashMap<>());
        }

        if (!getChildEntityMap(anEntityName, anEntityId).containsKey(aChildFieldName))
        {
            getChildEntityMap(anEntityName, anEntityId).put(aChildFieldName, new ArrayList<>());
        }

        // The live list is fetched again rather than kept in a local variable; this works because
        // the levels above are now guaranteed to exist.
        getChildEntities(anEntityName, anEntityId, aChildFieldName).add(aChildEntity);
    }

    private FrontendEntity[] getChildCacheAll(String anEntityName,
                                              Integer anEntityId,
                                              String aChildFieldName)
    {
        anEntityName = anEntityName.toLowerCase();

        // All three levels must exist for a hit. An emptied field map from clearChilds fails the
        // last check and forces a reload.
        if (childCache.containsKey(anEntityName) &&
            getChildMap(anEntityName).containsKey(anEntityId) &&
            getChildEntityMap(anEntityName, anEntityId).containsKey(aChildFieldName))
        {
            // Copied into a new array, so callers cannot modify the cached list.
            final List<FrontendEntity> anEntities = new ArrayList<>();
            anEntities.addAll(getChildEntities(anEntityName, anEntityId, aChildFieldName));
            return anEntities.toArray(new FrontendEntity[anEntities.size()]);
        }
        return null;
    }

    /**
     * Returns the entities linked to the given parent through the named child field, taken from
     * the child cache if present or else fetched and then cached.
     */
    public Promise<FrontendEntity[]> getChilds(String anEntityName,
                                               Integer anEntityId,
                                               String aChildFieldName) throws Exception
    {
        final String aNewEntityName = anEntityName.toLowerCase();

        // The child cache is read even when useCache is false.
        final FrontendEntity[] aChildEntities = getChildCacheAll(aNewEntityName, anEntityId, aChildFieldName);
        if (aChildEntities != null)
        {
            return Promise.asyncReturn(aChildEntities);
        }
        else
        {
            return apiClient.getChilds(aNewEntityName, anEntityId, aChildFieldName, null)
                            .thenApply(aResult ->
                                       {
                                           final FrontendEntity[] aData = (FrontendEntity[]) aResult;

                                           // Only non-empty results are cached, so a parent with
                                           // no children under this field is asked for again on
                                           // every call. The children are stored only in the child
                                           // cache, not in the main entity cache.
                                           if (useCache && !CollectionUtil.isEmptyOrNull(aData))
                                           {
                                               for (final FrontendEntity aChildEntity : aData)
                                               {
                                                   addChildCache(aNewEntityName, anEntityId, aChildFieldName, aChildEntity);
                                               }
                                           }

                                           return aData;
                                       });
        }
    }
    // </editor-fold>
}
