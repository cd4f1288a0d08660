/*
 * Extends the data manager with a background thread that asks the server for data events every
 * five seconds and then clears or refetches the entities those events name. enable builds the
 * thread and loads data, and for non-admin sessions it turns polling on before starting the
 * thread; disable and destroy interrupt the thread. The thread and the event fetch share
 * lastEventCheck, the cutoff time sent with each request, which load and each fetch reset to now.
 */
package com.taldevia.applicationui.data;

import com.taldevia.applicationfrontend.domain.FrontendEntity;
import com.taldevia.applicationmetamodel.model.entity.system.dataevent.DataEventType;
import com.taldevia.applicationui.data.rest.client.DefaultRestClient;
import com.taldevia.applicationui.session.IUISessionWrapper;
import com.taldevia.lang.callback.CallBack;
import com.taldevia.lang.flutter.taldevia.annotation.DartAsync;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.lang.rest.Promise;
import com.taldevia.util.Util;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.date.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Logger;

@DartIgnore
public class DataManagerWithEvent extends DataManager
{
	private static final Logger logger = Util.getLogger(DataManagerWithEvent.class);

	/**
	 * Start of the window for the next event request, moved forward on each fetch and each load so
	 * later requests only ask for events after it.
	 */
	private Date lastEventCheck = Calendar.getInstance().getTime();

	private Thread eventThread = null;
	/**
	 * Gates polling only: while it is false the thread keeps looping and sleeping but does not
	 * contact the server.
	 */
	private boolean eventThreadEnabled = false;

	public DataManagerWithEvent(IUISessionWrapper aSession, DefaultRestClient anApiClient)
	{
		super(aSession, anApiClient);
	}

	private Thread createEventThread(String anId)
	{
		// Polls the server for data events every 5 seconds while enabled
		Thread anEventThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					while (true)
					{
						if (eventThreadEnabled)
						{
							try
							{
								processEvents();
							}
							catch (Exception e)
							{
								Util.logError(logger, e);
							}
						}
						// The loop sleeps even after a failed poll, so errors are retried every
						// five seconds; an interrupt during the sleep ends the loop through the
						// outer catch.
						Thread.sleep(5000);
					}
				}
				catch (InterruptedException e)
				{
					Util.logError(logger, e);
				}
			}
		}, "EventThread[" + anId + "]");

		return anEventThread;
	}

	@Override
	public void enable(String anId, boolean isAdmin) throws Exception
	{
		// A new thread is built on each enable because a Java Thread cannot be started again once
		// it has run.
		eventThread = createEventThread(anId);
		load(isAdmin);
		// Admin sessions still start the thread, but it stays idle because polling is never
		// switched on.
		if (!isAdmin)
		{
			eventThreadEnabled = true;
		}
		eventThread.start();
	}

	@Override
	public void disable()
	{
		eventThreadEnabled = false;
		// Polling is switched off first so a loop that is still running skips its next poll, and
		// the thread is interrupted only if it is still alive.
		if (eventThread.isAlive())
		{
			eventThread.interrupt();
		}
		eventThread = null;
		super.disable();
	}

	@Override
	public void destroy()
	{
		super.destroy();
		if (eventThread != null)
		{
			eventThread.interrupt();
		}
		eventThread = null;
	}

	@Override
	protected void load(final boolean isAdmin) throws Exception
	{
		// The cutoff is reset before loading, so events raised while the load runs are still
		// requested by the next poll.
		lastEventCheck = Calendar.getInstance().getTime();
		super.load(isAdmin);
	}

	@DartAsync
	private void processEvents() throws Exception
	{
		// Blocks until the event request completes; each event gives its entity name, id and type
		// under lower-cased keys.
		Promise.await(getEvents().thenAccept((CallBack & Serializable) ( given ) ->
		{
			FrontendEntity[] anEvents = (FrontendEntity[]) given;
			if (!CollectionUtil.isEmptyOrNull(anEvents))
			{
				for (FrontendEntity anEvent : anEvents)
				{
					String anEntityName = anEvent.getData().getString("dataName".toLowerCase());
					Integer anEntityId = anEvent.getData().getInteger("dataId".toLowerCase());
					DataEventType aType = null;
					try
					{
						aType = anEvent.getData().getEnum("type".toLowerCase(), DataEventType.class);
						switch (aType)
						{
							case CREATE:
								System.out.println("CREATE(" + anEntityName + "," + anEntityId + ")");
								try
								{
									get(anEntityName, anEntityId);
								}
								catch (Exception e)
								{
									Util.logError(logger, e);
								}
								break;
							// An update calls clear and clearChilds for the entity, then calls get
							// for it again; the two clear results are only printed.
							case UPDATE:
								boolean updateClearStatus = clear(anEntityName, anEntityId);
								boolean updateClearChildsStatus = clearChilds(anEntityName, anEntityId);
								System.out.println("UPDATE(" + anEntityName + "," + anEntityId + "), Clear(" + updateClearStatus + "), ClearChilds(" + updateClearChildsStatus + ")");
								try
								{
									get(anEntityName, anEntityId);
								}
								catch (Exception e)
								{
									Util.logError(logger, e);
								}
								break;
							// A delete clears the entity and its children but does not call get
							// again.
							case DELETE:
								boolean deleteClearStatus = clear(anEntityName, anEntityId);
								boolean deleteClearChildsStatus = clearChilds(anEntityName, anEntityId);
								System.out.println("DELETE(" + anEntityName + "," + anEntityId + "), Clear(" + deleteClearStatus + "), ClearChilds(" + deleteClearChildsStatus + ")");
								break;
							default:
								break;
						}
					}
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
				}
			}
		}));
	}

	private Promise<FrontendEntity[]> getEvents() throws Exception
	{
		// The cutoff is sent at millisecond precision and moved to now right after the request is
		// issued, so the next poll starts where this one stopped.
		Promise<FrontendEntity[]> anEvents = apiClient.getLastEvents(DateUtil.formatDate(lastEventCheck, "yyyy-MM-dd HH:mm:ss.SSS"), null);
		lastEventCheck = Calendar.getInstance().getTime();
		return anEvents;
	}
}
