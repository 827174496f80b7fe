/*
 * Reads distinct values for the owner's current node on a background thread and appends them in
 * batches of GULP_SIZE to the owner's cached list for that node. Reading stops when the source
 * runs out, a cap is reached, a fetch returns null or the thread is interrupted. The thread then
 * records the node's read status and calls the owner's finish callback.
 */
package com.ralnoro.expressions.visuals;

import java.util.List;

class DistinctValuesReaderThread extends Thread
{
	// fields
	//
	
	private final DataSourceTreeSelector owner;

	// constructor
	//
	
	DistinctValuesReaderThread(DataSourceTreeSelector owner)
	{
		super();
		
		this.owner = owner;
	}

	// "Thread" overriding methods
	//
	

	public void run()
	{
		if (owner._debugThreads)
		{
			System.err.println("A. Starting reader thread");
		}

		DataSourceTreeSelector.busyOn(owner);
		Thread.yield();

		DataSourceNodeInterface nodeInfo = owner.distinctValuesReaderNodeInfo;
		List valuesList = (List) owner.cachedValuesRead.get(nodeInfo);
		// Counts start from the list's present size, so a later run continues after the values
		// already cached. For example, 200 cached values and a MAXIMUM_DRINK of 1000 give a cap of
		// 1200.
		int numReadValuesStarting = valuesList.size();
		int numReadValuesCurrent = numReadValuesStarting;
		int numReadValuesMaximum = numReadValuesStarting + DataSourceTreeSelector.MAXIMUM_DRINK;
		boolean cancelled = false;

		DistinctValuesInterface valuesInterface =
			nodeInfo.getDistinctValuesInterface();

		try
		{
			if (owner._debugThreads)
			{
				System.err.println("B. Starting to get data");
			}
			
			List newValues = null;

			// The loop runs only while the source reports another value and the last fetch was not
			// null.
			for
			(	newValues = valuesInterface.getDistinctValueSet(DataSourceTreeSelector.GULP_SIZE);
				valuesInterface.isThereAnotherDistinctValue() &&
				newValues != null;
				newValues =
					valuesInterface.getNextDistinctValueSet
						(DataSourceTreeSelector.GULP_SIZE)
			)
			{
				int numNewValues = newValues.size();

				// Breaking keeps the batch in newValues, so it is still appended after the loop.
				// With 1150 read, a cap of 1200 and a 100-value batch, 1250 >= 1200 breaks the
				// loop and the list ends at 1250.
				if (numReadValuesCurrent + numNewValues >= numReadValuesMaximum)
				{
					break;
				}

				numReadValuesCurrent += numNewValues;
				valuesList.addAll(newValues);

				newValues = null;

				// interrupted() also clears the flag, and the throw leads to the catch that marks
				// the node cancelled.
				if (interrupted())
				{
					throw new InterruptedException();
				}

				Thread.yield();
			}

			// if the loop ended with a batch not yet added
			// then add that last batch of values
			//
			if (newValues != null)
			{
				numReadValuesCurrent += newValues.size();
				valuesList.addAll(newValues);
			}
			else
			{
				// first time we see incomplete read we change state
				//
				if (owner._debugThreads)
				{
					System.err.println("B... interrupt because read failed");
				}

				// A null fetch means the read failed, so the node is marked cancelled rather than
				// done.
				owner.cachedValuesReadStatus.put
					(owner.distinctValuesReaderNodeInfo, owner.VALUESREAD_CANCELLED);
			}

			if (interrupted())
			{
				if (owner._debugThreads)
				{
					System.err.println("B... interrupt pending during read");
				}

				// first time we see incomplete read we change state
				//
				owner.cachedValuesReadStatus.put
					(owner.distinctValuesReaderNodeInfo, owner.VALUESREAD_CANCELLED);
			}
		}
		catch (InterruptedException e)
		{
			// first time we see incomplete read we change state
			//
			owner.cachedValuesReadStatus.put
				(owner.distinctValuesReaderNodeInfo, owner.VALUESREAD_CANCELLED);

			if (owner._debugThreads)
			{
				System.err.println("B... interrupted");
			}

			e.printStackTrace();
		}
		catch (Throwable ex)
		{
			// first time we see incomplete read we change state
			//
			owner.cachedValuesReadStatus.put
				(owner.distinctValuesReaderNodeInfo, owner.VALUESREAD_CANCELLED);

			if (owner._debugThreads)
			{
				System.err.println("B... exception");
			}

			ex.printStackTrace();
		}
		finally
		{
			if (owner._debugThreads)
			{
				System.err.println("C. Finally done with getting data");
			}

			owner.distinctValuesReaderThread = null;
			

			owner.progressDialog.setVisible(false);

			// Only a status still READING becomes DONE, so a CANCELLED status set above is kept.
			if
			(	owner.cachedValuesReadStatus.get
				(owner.distinctValuesReaderNodeInfo) == owner.VALUESREAD_READING
			)
			{
				owner.cachedValuesReadStatus.put
					(owner.distinctValuesReaderNodeInfo, owner.VALUESREAD_DONE);
			}

			// Runs after the status is final and the thread reference is cleared.
			owner._loadDistinctValuesFinished();

			if (owner._debugThreads)
			{
				System.err.println("D. Ending reader thread");
			}
		}
	}
}
