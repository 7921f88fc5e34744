package net.solrovex.queue;

import javax.swing.table.DefaultTableModel;

import net.solrovex.log.AppLog;

/**
 * Class that runs thread(s) and process the items in batch queue.
 */
public final class QueueProcessor implements Runnable {

	/** The batch controller with which this runner is interacting. */
	QueueController owner;

	/** Indicates thread is over or not. */
	private volatile boolean finished = false;

	/** Flag to indicate stopping of runner is requested. */
	volatile boolean stopRequested = false;

	/** Thread group. */
	private ThreadGroup workerGroup = new ThreadGroup("RunningThreads");

	/** The model which has rows of the queue table. */
	private DefaultTableModel queueModel = null;

	/** Reader started over the queue model. */
	private ChunkReader queueWorker;

	/** Max threads. */
	private int maxThreads;

	/** Queue limit taken from the queue specification. */
	int queueTable;

	/** Column that saves the fully loaded queue object. */
	private int runnableColumn;

	/** Column number of progress. */
	private int progressColumn;

	/** Column number of status. */
	private int statusColumn;

	/** Column number of id. */
	int idColumn;

	/**
	 * Constructor creates instance for the passed controller.
	 */
	public QueueProcessor(QueueController ownerParam) {
		owner = ownerParam;
	}

	/**
	 * Each call starts run on a new thread.
	 */
	public final void start() {
		new Thread(this).start();
	}

	/**
	 * This method starts the operation of runner, have to keep on getting
	 * pending queue unless it is instructed to stop. This should run in
	 * separate thread because the operations involved are long and
	 * non-interrupted by UI.
	 */
	public final void run() {

		owner.logger.showStatusMessage("Queue Processor started");

		try {
			// Reset so a rerun on this instance reports unfinished until it ends again.
			finished = false; // reset the finished flag.

			// =======================================
			// initialize parameters
			// =======================================
			owner.logger
					.logWithCurrentLevel("Initializing parameters for queue processor :- Started");
			maxThreads = owner.queueSpec.getRetries();
			queueTable = owner.queueSpec.getCapacity();
			queueModel = owner.queuePanel.queueTable.getModel();
			// Columns are found by header name, so the queue table must have RunnableQueueItem,
			// Progress, Status and Id columns. A missing one throws before processing starts, and
			// only the finally block then runs.
			runnableColumn = owner.queuePanel.queueTable.getTable()
					.getColumn("RunnableQueueItem").getModelIndex();
			progressColumn = owner.queuePanel.queueTable.getTable()
					.getColumn("Progress").getModelIndex();
			statusColumn = owner.queuePanel.queueTable.getTable()
					.getColumn("Status").getModelIndex();
			idColumn = owner.queuePanel.queueTable.getTable().getColumn(
					"Id").getModelIndex();
			owner.logger
					.logWithCurrentLevel("Initializing parameters for queue processor :- Finished");

			// =======================================
			//
			// start processing
			//
			// =======================================
			owner.logger
					.logWithCurrentLevel("Starting processing of queue items in queue table :- Started");

			try {
				// =======================================
				// start the reader over the queue model.
				// =======================================
				queueWorker = new ChunkReader(this, queueModel);
				queueWorker.start();

				// Every pass sleeps 10 ms. stopRequested is checked between waits, so a stop takes
				// effect within one sleep of at most 2000 ms.
				while (true) {
					if (stopRequested) {
						// =======================
						// Requested for stop
						// =======================
						break;
					}

					// sleep a bit.
					try {
						AppLog
								.logNotice("Sleep(10) while start queue operation in runThreads");
						Thread.sleep(10);
					} catch (InterruptedException breakException) {
						AppLog
								.logNotice("InterruptedException while starting queue operation in runThreads-"
										+ breakException.getMessage());
					}

					// An empty table adds a 1500 ms wait. The pass then carries on to look for a
					// pending row anyway.
					if (queueModel.getRowCount() <= 0) {
						// =======================
						// No queue items in
						// table
						// =======================

						if (stopRequested) {
							break;
						}
						try {
							AppLog
									.logNotice("Sleep(1500) while no items in queue table in runThreads");
							Thread.sleep(1500);
						} catch (InterruptedException e) {
							// do nothing, ignore if interrupted.
						}

						// the row count is read again while workers are busy
						if (!isIdle()) {
							queueModel.getRowCount();
						}
					}

					// =======================================
					// keep filling up worker thread pool.
					// =======================================

					while (workerGroup.activeCount() >= maxThreads) {
						// =======================
						// worker group is at max. capacity, keep
						// waiting
						// =======================

						if (stopRequested) {
							// =======================
							// Requested for stop
							// =======================
							break;
						}

						// Polls every 10 ms while at least maxThreads workers in workerGroup are
						// alive, e.g. 4 of 4. activeCount is only an estimate.
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							// do nothing, ignore if interrupted.
						}

					}
					if (stopRequested) {
						// =======================
						// Requested for stop
						// =======================
						break;
					}

					// since here, worker group has some capacity other than
					// max. limit.

					int currentRow = nextPendingRow();

					if (stopRequested) {
						// =======================
						// Requested for stop
						// =======================
						break;
					}

					// -1 means no row reads Pending: wait 2000 ms and look again.
					if (currentRow == -1) {
						// =======================
						// No pending row
						// =======================

						hasPendingItems();

						// go & wait
						try {
							AppLog
									.logNotice("Sleep(2000) while no pending rows found runThreads");
							Thread.sleep(2000);

						} catch (InterruptedException e) {
							// do nothing, ignore if interrupted.
						}

						continue;

					}

					// since here, we can start new thread.

					// ======================================
					// Get the already loaded queue item from queue model.
					// ======================================
					BatchWorker psi = (BatchWorker) queueModel.getValueAt(
							currentRow, runnableColumn);

					try {
						owner.logger.showStatusMessage("Picked an item from queue to process.");
						// A null cell in RunnableQueueItem starts nothing for this row.
						if (psi != null) {
							// Used for updating the status and progress in
							// the table.
							BatchContext context = new BatchContext(currentRow,
									owner);
							// The group is set before the thread is built, so the worker counts
							// toward maxThreads.
							psi.group = workerGroup;
							psi.context = context;

							// Queue item held by the worker.
							QueueItem queueItem = psi.item;

							int currentColumnIndex = -1;
							// set status

							currentColumnIndex = context.connection
									.getTable().getColumn("Status")
									.getModelIndex();
							if (currentColumnIndex != -1) {
								context.model
										.setValueAt(queueItem.getProgressText(),
												context.index,
												currentColumnIndex);
							}

							// set progress
							currentColumnIndex = context.connection
									.getTable().getColumn("Progress")
									.getModelIndex();

							if (currentColumnIndex != -1) {
								context.model.setValueAt(queueItem
										.getProgressBar(), context.index,
										currentColumnIndex);
							}

							// set current row info -
							queueItem.setRow(context);

							// Start the item to start processing.
							ProcessingThread t = new ProcessingThread(
									psi.group, psi);
							// Started inside workerGroup, so it counts toward the limit from now
							// on.
							t.start();
						}

						if (stopRequested) {
							// =======================
							// Requested for stop
							// =======================
							break;
						}

						// sleep a bit.
						try {
							AppLog
									.logNotice("Sleep(10) while start queue operation in runThreads");
							Thread.sleep(10);
						} catch (InterruptedException breakException) {
							AppLog
									.logNotice("InterruptedException while starting queue operation in runThreads-"
											+ breakException.getMessage());
						}
					} catch (ArrayIndexOutOfBoundsException ex) {
						// Index errors are only noted, and other exceptions are reported. Either
						// way the loop moves on to the next pass.
						AppLog
								.logNotice("Exception getting while running queue exception : "
										+ ex.toString());
					} catch (Exception e) {
						owner.logger.reportError(
								"Error while processing an particular item", e, null);
					}

				}
			} catch (Throwable e) {
				// Any other throwable ends the loop. It is shown and logged, then the finally
				// block runs.
				owner.logger
						.showStatusMessage("Error while processing queue : " + e.getMessage());
				AppLog.logError("Error while processing queue ", e);
			}
			owner.logger
					.logWithCurrentLevel("Starting processing of queue items in queue table :- Finished");
		} finally {
			// Runs on every exit, including a failed setup. Clicking the start button is how the
			// controller learns processing stopped.
			finished = true;
			// notify the stop listeners.
			owner.logger.showStatus("Notifying queue stop listerners.");
			owner.startButton.doClick();
		}

		// Reached only when no exception escaped.
		owner.logger.showStatusMessage("Queue Processor finished successfully.");
	}

	/**
	 * Indicates the runner is over or not.
	 */
	public final boolean isFinished() {
		return finished;
	}

	public final void setStopRequested(boolean stopRequested) {
		this.stopRequested = stopRequested;
	}

	/**
	 * Checks weather the worker threads are working or not.
	 * 
	 * @return true - if no threads working else false.
	 */
	public final boolean isIdle() {
		// True when the queue manager reports no work in progress.
		return !owner.queueManager.isStopRequested() ? true : false;
	}

	/**
	 * Returns the row having pending queue in the table.
	 * 
	 * @returns a row number of a pending row, or -1 if none
	 */
	private int nextPendingRow() {

		owner.logger
				.logWithCurrentLevel("Getting next pending item from the queue table :- Started");

		int index = -1;
		try {
			// Returns the first row whose Status reads "Pending", ignoring case. The row count is
			// read again each step, so rows removed meanwhile end the scan early.
			for (int i = 0; i < queueModel.getRowCount(); i++) {

				Object status = null;
				try {
					// A row that vanishes between the count and the read gives no status and is
					// skipped.
					status = queueModel.getValueAt(i, statusColumn);
				} catch (ArrayIndexOutOfBoundsException e) {
				}

				if (status != null
						&& "Pending".equalsIgnoreCase(String.valueOf(status))) {
					index = i;
					break;
				}
			}

		} catch (RuntimeException e) {
			owner.logger.logError(
					"Error while getting next pending item from queue table ", e);
		}
		owner.logger
				.logWithCurrentLevel("Getting next pending item from the queue table :- Finished");

		return index;
	}

	/**
	 * checks weather there are any pending items in queue table or not.
	 * 
	 * @return true - if there is a pending item, else false.
	 */
	public final boolean hasPendingItems() {

		owner.logger
				.logWithCurrentLevel("Checking if there are any pending items in queue table :- Started");
		boolean flag = false;
		try {
			// The row count is taken once. A row removed meanwhile throws, and that row is
			// skipped.
			for (int i = 0, n = queueModel.getRowCount(); i < n; i++) {

				String status = null;
				try {
					// Reads Progress, not Status. String.valueOf turns a null cell into "null", so
					// an empty cell counts as pending.
					status = String.valueOf(queueModel.getValueAt(i,
							progressColumn));
				} catch (ArrayIndexOutOfBoundsException ex) {
					AppLog
							.logNotice("Exception caught while getting values for: "
									+ status + "- Error - " + ex.getMessage());
					continue;
				}
				if (status != null) {
					AppLog.logNotice("Current status of row Id " + (i) + ":"
							+ status);
					// Any row whose progress is not "Completed" makes the result true.
					if (!"Completed".equalsIgnoreCase(status)) {
						flag = true;
						break;
					}
				}
			}
		} catch (RuntimeException e) {
			AppLog.logError("Error in isPendingInQueue: ", e);
		}
		owner.logger
				.logWithCurrentLevel("Checking if there are any pending items in queue table :- Started");

		return flag;

	}

}
