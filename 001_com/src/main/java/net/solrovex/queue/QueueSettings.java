package net.solrovex.queue;

	/**
	 * Defaults are capacity 500, both delays 50 and retries 5. Equal minimum and maximum delays
	 * give a fixed delay.
	 */
	public final class QueueSettings
	{
	
	   private int capacity = 500;
	   private int minDelay = 50;
	   private int maxDelay = 50;
	   private int retries = 5;
	   private TableSpec handler;
	
	   public QueueSettings()
	   {
	   	
	   }
	 	public final int getMinDelay()
	 	{
	 		return minDelay;
	 	}
	 	public final int getMaxDelay()
	 	{
	 		return maxDelay;
	 	}
	 
	   /**
	    * Constructor with dynamic parameters; the delay arguments are ignored
	    * and both delays are set to 1.
	    */
	   public QueueSettings(
	      int cap,
	      int minDelay,
	      int maxDelay,
	      TableSpec handler)
	   {
	      // Retries are not set here, so they keep the default of 5 until setRetries is called.
	      this.capacity = cap;
	      this.handler = handler;
	      this.minDelay=1;
	      this.maxDelay=1;
	   }
	
	   /**
	    * @return what has been set in the constructor.
	    */
	   public final TableSpec getHandler()
	   {
	      return this.handler;
	   }
	
	   /**
	    * @return capacity of the queue.
	    */
	   public final int getCapacity()
	   {
	      return this.capacity;
	   }
	 public final int getRetries()
   {
   	return this.retries;
   }
   
   public final void setRetries(int retries)
   {
   	this.retries=retries;
   }
}
