/*
 * Runs a BatchWorker as a thread in the given thread group and keeps it for retrieval.
 */
package net.solrovex.queue;

public final class ProcessingThread extends Thread
{
    private BatchWorker task;
    
    public final BatchWorker getTask()
    {
      return task;
    }
    
    public ProcessingThread(ThreadGroup group, BatchWorker task)
    {
        super(group, task);
        
      this.task = task;
    }
  }
