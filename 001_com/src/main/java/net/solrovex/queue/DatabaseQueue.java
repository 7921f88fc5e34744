/*
 * Keeps crawl queue items as rows of a database table reached through the JDBC Connection passed
 * to setConnection, which must be called before any database method. The public wrappers addItems,
 * takeItems, updateItems and getMaxId fix the table name to CrawlDetails_TBL and delegate to
 * synchronized methods that take the table name. Reads turn rows into QueueItem objects collected
 * in a Vector, and multi-row writes switch auto-commit off, commit once and switch it back on.
 * When an id range holds no rows, takeItems has the controller's queue manager start its queue
 * maker, polls once a second until it reports done, then reads the range again. Log output goes to
 * the controller's logger when there is one, otherwise to AppLog.
 */
package net.solrovex.queue;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import net.solrovex.log.AppLog;
import org.apache.xerces.impl.dv.util.Base64;

/**
 * DatabaseQueue keeps the crawl queue in a database table.
 * It adds items to the queue, takes items from it and updates their status.
 */
   public class DatabaseQueue
   {
      /**
       * Shared by all database methods and replaced only through setConnection; the read and
       * update methods check it for null and give up, while the others call it directly.
       */
      private Connection connection = null;
      /**
       * May be null, in which case logging falls back to AppLog and takeItems returns null for an
       * empty range instead of waiting for new items.
       */
      QueueController listHost ; 
      //GET THE VALUE OF WAIT ENABLED , DEFAULT VALUE IS TRUE  
      private boolean waitEnabled = true;

      /**
       * The Hashtable must map String keys to QueueItem values whose keys parse as long, because
       * insertBatch casts and parses them; the result is insertBatch's own success flag.
       */
      public boolean addItems(Hashtable  queueTable)
        {
           String tableName = "CrawlDetails_TBL";
             if(insertBatch(tableName,queueTable))
                return true;
             else return false;
        }
      
      /**
       * Returns 0 both for an empty table and when the query fails, so callers cannot tell the two
       * apart from the value alone.
       */
      public long getMaxId()
      {
         String tableName = "CrawlDetails_TBL";   
        return getMaxIdOf(tableName);
      }
      /**
       * Reads ids chunkFromId to chunkTillId inclusive; a non-empty result is returned at once,
       * otherwise the method may block until the queue maker finishes and then reads the same
       * range a second time.
       */
      public Vector takeItems(long chunkFromId, long chunkTillId)
        {
              Vector queueTable = null;
               String tableName = "CrawlDetails_TBL";
               logInfo("Getting item from queue: started");
               queueTable = fetchItems(tableName,chunkFromId,chunkTillId);
               if (queueTable != null && queueTable.size() > 0)
              {
                  return queueTable;
              }
              else
              {
                 // Without a controller there is no queue maker to start or wait for, so an empty
                 // range simply yields null.
                 if(listHost==null)
                    return null;
                 if(waitEnabled)
                 {
                    // The queue maker is started before polling so that isQueueMakerDone has work
                    // to finish; the loop below has no timeout and keeps going after an
                    // interruption.
                    listHost.queueManager.startQueueMaker();
                    logWarning("Waiting for Queue Maker to add new urls in the queue.");
                    while (!listHost.queueManager.isQueueMakerDone())
                    {
                      try
                      {
                         Thread.sleep(1000);
                      }
                      catch (InterruptedException ex)
                      {
                      }
                    }
                 }
                    logWarning("Checking queue if new urls are added or not.");
                    // Same range as the first read, so only rows the queue maker added with ids
                    // inside chunkFromId..chunkTillId are picked up; the result can still be null.
                    queueTable = fetchItems(tableName,chunkFromId,chunkTillId);
                    if(queueTable!=null && queueTable.size()>0)
                    {
                      // Rows found after waiting are also handed to the queue manager, but only
                      // while it accepts items and the controller is started; they are returned to
                      // the caller either way.
                      if(listHost.queueManager.acceptsItems()&&listHost.isStarted())
                        listHost.queueManager.addItems(queueTable);
                    }
                 return queueTable;
              }
        }
      /**
       * A null or empty table returns true without touching the database, as decided in
       * updateQueue.
       */
      public boolean updateItems(Hashtable  queueTable)
      {
         String tableName = "CrawlDetails_TBL";
         return updateQueue(tableName,queueTable);
      }
      /**
       * Moves every row with status Failed back to Pending, so getPendingItems returns them again;
       * errors are logged rather than thrown.
       */
      public void resetFailedItems()
      {
        String query = "UPDATE CrawlDetails_TBL SET status='Pending' WHERE status=" + "'" + "Failed" + "'";
                try{
                updateDatabaseQueue(query);
               logInfo("Exit from getAllPendingQueues()");
             }
             catch (Exception ex)
             {
               logException("Exception in updateAllFailedQueues() "+ex.toString(), ex);
             }
      }
/**
 * Returns all items of the queue table that are still pending.
 * @return Vector - the pending items, or null if there are none.
 */
      public synchronized Vector getPendingItems()
      {
         // Uses findTableName for the table rather than the fixed CrawlDetails_TBL name, so the
         // rows read depend on which table the metadata lists first with a "be" prefix.
         PreparedStatement preparedStatement = null;
         ResultSet rs = null;
         Vector vector = null;
         try
         {
            if (connection == null)
            {
               logInfo("Unable to get result set as Connection has been terminated .");
               return null;
            }
            // Rows are selected by status only, so every pending row comes back in one Vector
            // regardless of id.
            String sqlText = "select * from " + findTableName() + " where status='Pending'";
            try
            {
               preparedStatement = connection.prepareStatement(sqlText);
               logInfo("Start:-Query execute for chunk: " + sqlText);
               rs = preparedStatement.executeQuery();
               logInfo("End:-Query executed for chunk: " + sqlText);
               // The Vector is created on the first row, so a query with no matching rows returns
               // null rather than an empty Vector.
               while (rs.next()) {
                  if(vector==null)
                     vector = new Vector();
                  QueueItem queueItem = new QueueItem();
                  // Columns map back as insertBatch wrote them: json_processing_data becomes the
                  // category, url becomes the item name, displayname the group and report the
                  // label.
                  queueItem.setKey(String.valueOf(rs.getLong("id")));
                  // A NULL json_processing_data value makes the String constructor throw
                  // NullPointerException, which the RuntimeException catch below turns into a null
                  // result.
                  queueItem.setCategory(new String(rs.getString("json_processing_data")));
                  queueItem.setStatus(rs.getString("url"));
                  queueItem.setGroup(rs.getString("displayname"));
                  queueItem.setItemName(rs.getString("url"));
                  // Overwrites the value set from the url column three lines up, so the item's
                  // status ends up as the row's status column.
                  queueItem.setStatus(rs.getString("status"));
                  queueItem.setLabel(rs.getString("report"));
                  queueItem.setProgressText("Uploading");
                  vector.add(queueItem);
               }
               logInfo("Start:-Result set closeing: ");
               logInfo("End:-Result set closed: ");
               logInfo("Start:-Statement closeing: ");
               logInfo("End:-Statement closed: ");
            }
            catch (SQLException ex)
            {
               // After an SQLException the rows read before it are still returned, because vector
               // is returned after the finally block.
               logException( "SQL Exception in getting Result Set -1", ex);
            }
            finally
            {
               // Closing happens in finally so the result set and statement are released on the
               // error path too.
               try
               {
                  if (rs != null)
                  {
                     rs.close();
                     rs = null;
                  }
                  if (preparedStatement != null)
                  {
                     preparedStatement.close();
                     preparedStatement = null;
                  }
               }
               catch(Exception ex)
               {
                  logException( "Exception in getting Result Set -2 ", ex);
               }
            }
            return vector;
         }
         catch (RuntimeException ex)
         {
            // Runtime errors, such as a null column or a failed findTableName, discard any rows
            // read so far.
            logException( "Exception in getting Result Set -3", ex);
            return null;
         }
      }
      // The waitEnable argument is not used; waiting always stays enabled.
      public DatabaseQueue (QueueController listHost, boolean waitEnable)
      {
         this.listHost=listHost;
         this.waitEnabled=true;
      }
      /**
       * Synchronized on the same object as the database methods, so a new connection is only set
       * after a running synchronized call has finished.
       */
      public synchronized void setConnection(Connection connection)
      {
         this.connection = connection;
      }
    /**
     * Warnings without a controller logger go to AppLog.showStatus, not to the notice log used by
     * logInfo.
     */
    public void logWarning(String message)
    {
      if(listHost!=null && listHost.logger!=null)
          listHost.logger.logWarning(message);
      else
         AppLog.showStatus(message);
    }
     public void logInfo(String message)
     {
        if(listHost!=null && listHost.logger!=null)
            listHost.logger.logInfo(message);
        else
            AppLog.logNotice(message);
     }

     /**
      * The controller logger gets null as its third argument.
      */
     public void logException(String message,Exception exception)
     {
        if(listHost!=null && listHost.logger!=null)
           listHost.logger.logError(message, exception, null);
        else
          AppLog.logError(message, exception);
     }

/**
 * Creates the queue table and its index if the table does not exist yet.
 */
      public synchronized void createQueueTable(String queueTableName)
      {
         // Runs nothing when the table already exists, so calling it at every start is harmless to
         // existing rows.
         PreparedStatement preparedStatement = null;
         try
         {
            preparedStatement = null;
            String query ;
            // tableExists compares names ignoring case, so a table stored in upper case still
            // counts as existing.
            if(!tableExists(queueTableName))
            {
               logInfo("Creating queue table with name :  "+queueTableName);
               // id is the primary key, so inserting a QueueItem whose key is already in the table
               // makes the batch fail; status holds at most 25 characters.
               query = "CREATE TABLE " + queueTableName +
                        " (id INTEGER PRIMARY KEY, json_processing_data VARCHAR(32672),url VARCHAR(32672) ,displayname VARCHAR(32672),status VARCHAR(25),report VARCHAR(32672))";
               preparedStatement = connection.prepareStatement(query);
               int total = preparedStatement.executeUpdate();
               logInfo("Query Total result " + total);
               logInfo("Queue table " + queueTableName + " has been created successfully. ");
               logInfo("Creating index for queue table:  " + queueTableName);
               // The index covers status then url, which matches the status='Pending' and
               // status='Failed' lookups; its name is "beindex" followed by the table name.
               query = "CREATE INDEX  beindex" + queueTableName + " ON " + queueTableName + " (status, url)";
               // The first statement is closed before the variable is reused, since the finally
               // block only closes the last one assigned.
               preparedStatement.close();
               preparedStatement = connection.prepareStatement(query);
               total = preparedStatement.executeUpdate();
               logInfo("Query Total results  " + total);
               logInfo("Index has been created successfully for "+queueTableName+".");
            }
            else
            {
               logInfo("Queue table already exist with name  "+ queueTableName+ " in data base .");
            }

         }
         catch (SQLException ex)
         {
            // A failure while creating the table skips the index creation, because both steps
            // share one try block.
            logException("Exception while creating  table and index Error - ", ex);

         }
         finally
         {
               try{
                  if (preparedStatement!=null)
                     preparedStatement.close();
                  preparedStatement = null;
                  }catch(SQLException ex){logException("Exception while creating  table and index Error - ", ex); }
                  finally
                  {preparedStatement=null;}

         }
      }

      /**
       * Inserts the given queue items into the queue table as one batch.
       * @param queues Hashtable - Items to be inserted.
       * @return true - if the items were inserted successfully.
       */
   public synchronized  boolean insertBatch(String queueTableName , Hashtable queues)
   {
      String query = null;
      PreparedStatement statement = null;
      StringBuilder querybuf=new StringBuilder(50000);
      try
      {
         // Auto-commit is turned off so that all rows of the batch become visible together at the
         // single commit below.
         connection.setAutoCommit(false);
         String insertQuery = "insert into " + queueTableName + "(id, json_processing_data,url,displayname,status,report) values (?,?,?,?,?,?)";
         statement = connection.prepareStatement(insertQuery);
         // Each key must be a String and each value a QueueItem; a ClassCastException or a key
         // that does not parse as long ends in the RuntimeException catch and returns false.
         Enumeration enum1=queues.keys();
         while(enum1.hasMoreElements())
         {
            QueueItem queueItem = (QueueItem)queues.get((String)enum1.nextElement());
            String payload = queueItem.getPayloadText();
            long key1 = Long.parseLong(queueItem.getKey());
            String q1=queueItem.getStatus();
            if(payload==null)
               payload="";
            if(q1==null)
            {
            }
            else
            {
               q1.equalsIgnoreCase("");
            }

            String spayload=payload.replace("'","''");

            // Encoding with the charset name "UTF-8" declares UnsupportedEncodingException, which
            // is why the catch returning false exists.
            Base64.encode(spayload.getBytes("UTF-8"));

            query = insertQuery;
            // Values are bound as the same text that concatenation would give, so a missing value is stored as "null".
            statement.setLong(1, key1);
            // Columns are filled from the item: payload text into json_processing_data, category
            // into url, group into displayname, status into status and label into report.
            statement.setString(2, String.valueOf(queueItem.getPayloadText()));
            statement.setString(3, String.valueOf(queueItem.getCategory()));
            statement.setString(4, String.valueOf(queueItem.getGroup()));
            statement.setString(5, String.valueOf(queueItem.getStatus()));
            statement.setString(6, String.valueOf(queueItem.getLabel()));
            querybuf.append(query);
            querybuf.append(",");
            // Every item becomes one batch entry; nothing reaches the database until executeBatch.
            statement.addBatch();
            logInfo("Insert Into Database Queue Batch in side the creating the batch.Query:-"+query);
         }
         logInfo("Start:-InsertIntoDatabaseQueueBatch the table with query "+query);
         // An SQLException from here, or from preparing the statement, skips the commit loop and
         // goes to the SQLException catch with its one retry.
         int result[]=statement.executeBatch();
         logInfo("End:-InsertIntoDatabaseQueueBatch the table with query "+query+"Total :"+result.length);

         int commitCount=0;
         // The commit is tried at most three times, 1 ms apart. After the third failure the method
         // rolls back, switches auto-commit back on and returns false.
         while(commitCount<3)
         {

            try{
                  logInfo("Trying to commit the changes in database "+commitCount+1+"time");
                  connection.commit();
                  // Auto-commit is restored only after a successful commit, so a later call on the
                  // connection does not inherit manual-commit mode on this path.
                  connection.setAutoCommit(true);
                  logInfo("End:- changes has been committed in database "+commitCount+1);
                  return true;
               }
               catch(SQLException ex)
               {
                  try{
                     logException("Exception while comitting into Database  ", ex);
                     Thread.sleep(1);
                  }
                  catch(InterruptedException i){}
                  commitCount++;
               }
         }
         try
         {
            connection.rollback();
            connection.setAutoCommit(true);
         }
         catch(SQLException ex)
         {
            logException("Exception while rolling back Database  ", ex);
         }
         return false;
      }
      catch(UnsupportedEncodingException e)
      {
         logException("Exception cought while coverting sNode value in base64",e);
         return false;
      }
      catch(SQLException ex)
      {
         String exMessage = ex.getMessage();
         try
         {
            // Only the SQL logic error gets a second attempt.
            if(!exMessage.equalsIgnoreCase("SQL logic error or missing database"))
            {
               logException("Exception while inserting batch in Database   ", ex);
               connection.rollback();
               connection.setAutoCommit(true);
               return false;
            }
            logInfo(exMessage+" exception, now trying to execute query one more");
            logInfo("Trying autocommit to false");
            connection.setAutoCommit(false);
            logInfo("Start:-insertIntoDatabaseQueueBatch the table in second chance with query "+query);
            int result[] = null;
            if(statement != null)
            {
                logInfo("executing query now");
                // Runs the same prepared statement's batch again with auto-commit off; if the
                // statement was never prepared, result stays null and reading its length throws,
                // giving false.
                result=statement.executeBatch();
                logInfo("successfully executed query");
            }
            logInfo("End:-insertIntoDatabaseQueueBatch the table in second chance with query "+query+"Total :"+result.length);

            // After the retry commits, control leaves the catch, runs the finally block and
            // returns true at the end of the method.
            connection.commit();
            logInfo("Now commiting the changes");
            connection.setAutoCommit(true);
            logInfo("Trying autocommit to true");
         }
         catch(Exception e2)
         {
            logException("Exception while inserting Into Database Queue Batch in second chance ",e2);
            return false;
         }
      }
      catch(RuntimeException ex)
      {
         logException("Exception while inserting Into Database Queue Batch :-" + ex.toString(), ex);
           return false;
      }
      finally
      {
         try
         {
            if(statement != null)
            {
               statement.close();
            }
         }
         catch(SQLException se)
         {
         }
         // The buffer is emptied on every exit path, including the returns inside the try.
         querybuf.delete(0, querybuf.length());
      }
     // Reached only after the second-chance path succeeds, since every other path returns earlier.
     return  true;
   }

/**
 * Fetches the items whose id lies in the given range.
 */

  public synchronized Vector fetchItems(String tableName,long chunkFromId,long chunkTillId)
  {
     // Delegates to queryItemsInRange; both methods lock the same object, and Java locks are
     // re-entrant, so the nested synchronized call does not block.
     Connection connection = this.connection;
     return(queryItemsInRange(tableName,chunkFromId,chunkTillId));
  }

/**
 * Reads the items whose id lies between chunkFromId and chunkTillId from the given table.
 * @return Vector - the items, or null if there are none.
 */

  public synchronized Vector queryItemsInRange(String tableName,long chunkFromId,long chunkTillId)
  {
     PreparedStatement preparedStatement = null;
     ResultSet rs = null;
     Vector vector = null;
     try
     {
        if (connection == null)
        {
           logInfo("Unable to get result set as Connection has been terminated .");
           return null;
        }
        // BETWEEN includes both ends, so chunkFromId 1 and chunkTillId 100 match ids 1 through
        // 100; if chunkFromId is greater than chunkTillId no rows match and null is returned.
        String sqlText = "select * from " + tableName + " where id between "+chunkFromId+" AND "+chunkTillId;

        try
        {
           preparedStatement = connection.prepareStatement(sqlText);
           logInfo("Start:-Query execute for chunk: "+sqlText);
           rs = preparedStatement.executeQuery();
           logInfo("End:-Query executed for chunk: "+sqlText);
           while (rs.next()) {
                // Lazy creation means an empty range returns null, which takeItems treats the same
                // as an empty Vector.
                if (vector==null)
               {
                  vector = new Vector();
               }
              QueueItem queueItem = new QueueItem();
              queueItem.setKey(String.valueOf(rs.getLong("id")));
              queueItem.setCategory(new String (rs.getString("json_processing_data")));
              queueItem.setStatus(rs.getString("url"));
              queueItem.setGroup(rs.getString("displayname"));
              queueItem.setItemName(rs.getString("url"));
              // Replaces the url value set three lines up, so the item's status is the row's
              // status column.
              queueItem.setStatus(rs.getString("status"));
              queueItem.setLabel(rs.getString("report"));
              queueItem.setProgressText("Uploading...");
              vector.add(queueItem);
           }
           logInfo("Start:-Result set closeing: ");
           logInfo("End:-Result set closed: ");
           logInfo("Start:-Statement closeing: ");
           logInfo("End:-Statement closed: ");
        }
        catch (SQLException ex)
        {
           // Rows read before an SQLException are kept and returned after the finally block.
           logException( "SQL Exception in getting Result Set -1", ex);
        }
        finally
        {
           try
           {
              if (rs != null)
              {
                 rs.close();
                 rs = null;
              }
              if (preparedStatement != null)
              {
                 preparedStatement.close();
                 preparedStatement = null;
              }
           }
           catch(Exception ex)
           {
              logException( "Exception in getting Result Set -2 ",ex);
           }
        }
        return vector;
     }
     catch (RuntimeException ex)
     {
        logException( "Exception in getting Result Set -3", ex);
        return null;
     }
  }
/**
 * Updates the given items in the table; nothing is done for a null or empty table.
 * @param queueTable HashTable - Items which need to be updated in the data base
 * @return true - if the items are successfully updated .
 */

      public synchronized boolean updateQueue(String queueTableName , Hashtable queueTable)
      {
         try
         {
            // Null or empty input counts as success with no database work.
            if(queueTable == null || queueTable.size()==0)
            {
               return true;
            }
         }
         catch (RuntimeException ex)
         {
            logException( "Exception in update Database Queue Batch Error- ", ex);

         }
         // Reached whenever the table holds items, and also after a runtime error in the check
         // above.
         return updateTable(queueTableName , queueTable);
   }

/**
 * Updates status and report of the given items in the table.
 * @param queueTable HashTable - Items which need to be updated in the database .
 * @return true - if the items are successfully updated .
 */
      public synchronized boolean updateTable(String tableName , Hashtable queueTable)
      {
         Statement statement = null ;
         try
         {
            logInfo("Updating databse for table-"+tableName+": started");
            String query = null;
            String itemName = "";
            PreparedStatement preparedStatement1;
            // Without a connection the update is reported as failed, and no auto-commit change is
            // made.
            if (connection == null)
            {
               logInfo("Unable to update database queue for query - " + query);
               return false;
            }
            // All per-item updates run inside one transaction, so a failure partway rolls back the
            // items already updated.
            connection.setAutoCommit(false);
            statement = connection.createStatement();
            Enumeration enum2=queueTable.keys();
            while(enum2.hasMoreElements())
            {

               // Keys must be Strings and values QueueItems, or the cast throws and the catch
               // below rolls back.
               QueueItem queueItem = (QueueItem)queueTable.get((String)enum2.nextElement());
               // The report column is filled from getReport, while insertBatch fills it from
               // getLabel.
               String label = queueItem.getReport();
               String status = queueItem.getStatus();
               String itemKey = queueItem.getKey();
                  if (status == null)
                     status = "";
                  if (label== null)
                     label= "";
                  itemName=itemName.replace("'","''");

                  // Each item gets its own prepared statement, run at once, binding status, report
                  // and the item key in that order.
                  query = "update " + tableName + " set status=?,report=? where id=?";
                  preparedStatement1 = connection.prepareStatement(query);
                  preparedStatement1.setString(1, status);
                  preparedStatement1.setString(2, label);
                  preparedStatement1.setString(3, itemKey);
                  // A key with no matching row updates 0 rows, which is logged but not treated as
                  // a failure.
                  int total = preparedStatement1.executeUpdate();
                  preparedStatement1.close();
                  logInfo("Query Total Result " + total);
            }
            logInfo("Start:-Updating the table with query "+query);
            int result[]=statement.executeBatch();
            logInfo("End:-Updated the table with query "+query+ " Total  "+result.length);
            // The commit makes every update from the loop visible at once; auto-commit is then
            // restored for the other methods.
            connection.commit();
            connection.setAutoCommit(true);
            logInfo("Start:-Statement closing: ");
            logInfo("End:-Statement closed: ");
            logInfo("Updating databse for table-"+tableName+": finished");

            return true;
         }

         catch (Exception ex)
         {
            // Any exception, including a failed cast or prepare, rolls back the open transaction
            // and restores auto-commit before the method returns false.
            try
            {
               connection.rollback();
               connection.setAutoCommit(true);
            }
            catch (SQLException se)
            {
               logException( "Exception in updating Table rollback:-", se);
            }
            String exMessage = ex.getMessage();
            // The "SQL logic error or missing database" message is logged only at info level,
            // while other errors go through logException.
            if(exMessage.equalsIgnoreCase("SQL logic error or missing database"))
            {
               logInfo("SQL logic error or missing database Exception while  updating Table Error- "+ex.toString());

            }
            else
            {
               logException( "Exception in updating Table Error- ", ex);
            }
         }
         finally
         {
            try
            {
                if(statement != null)
                {
                   statement.close();
                   statement = null;
                }
            }
            catch(SQLException se)
            {
               logException( "Exception in updating Table close statement:-",se);
            }
         }
         // Reached only after an exception, since the successful path returns inside the try.
         return false;
   }
/**
 * Executes the given update query and commits it.
 * @param query String - Query which needs to be executed
 */

   public synchronized void updateDatabaseQueue(String query)
      {
         try{
               PreparedStatement preparedStatement = null;

         if (connection == null)
         {
            logInfo("Unable to update database queue for query - " + query);
            return;
         }
           try
         {
            // Auto-commit is off while the query runs so that it can be rolled back if
            // executeUpdate throws.
            connection.setAutoCommit(false);
            preparedStatement = connection.prepareStatement(query);
            int total = preparedStatement.executeUpdate();
            logInfo("Query Total Result " + total);
            try{
               // A failed commit is logged at info level and the method goes on to restore
               // auto-commit.
               connection.commit();
               }catch(SQLException e){
                   logInfo("Exception while executing update database query"+e.getMessage());
               }
            connection.setAutoCommit(true);
         }
         catch (SQLException ex)
         {
            // Failures from prepare or execute roll back the open transaction and restore
            // auto-commit.
            logException("Exception while executing update database query ", ex);
            try
            {
               connection.rollback();
               connection.setAutoCommit(true);
            }
            catch (SQLException se)
            {
               logException("Exception while executing update database query ", se);
            }
         }
         finally
         {
            try
            {
               if(preparedStatement != null)
               {
                  preparedStatement.close();
                  preparedStatement =  null;
               }
            }
            catch(SQLException se)
            {

            }
         }
         }catch(RuntimeException ex){logException("Exception while update Database Queue With Query ", ex); }
   }
/**
 * Finds the first table whose name starts with "be"; if there is none, the last table listed is returned.
 * @return String - the table name, or null if it could not be read.
 */
   public synchronized String findTableName()
   {
      try
      {
      logInfo("Getting table name: started");
      ResultSet rs = null;
      String tableName = null ;
      try
      {
         logInfo("Start:-Fireing query to get the tablename");
         DatabaseMetaData dbm = null ;
         String types[] ={"TABLE"};
         dbm = connection.getMetaData(); // get the meta data data from the data connection.
         // Null catalog and schema with the "%" pattern list every table of type TABLE visible
         // through the connection.
         rs = dbm.getTables(null,null, "%",types);  // get the Table Details From the Database.
         logInfo("End:-Fireed query to get the tablename");
         logInfo("Start:-Getting the tablename");
         // Stops at the first name whose first two letters are "be" in any case; with no such name
         // tableName keeps the last name listed, and with no tables at all it stays null. For
         // tables listed as AUDIT, BEQUEUE, X the result is BEQUEUE; for AUDIT, CRAWL it is CRAWL.
         while(rs.next())
         {
            tableName = rs.getString("TABLE_NAME");
            // A table name shorter than two characters makes substring throw, which the
            // RuntimeException catch turns into a null result.
            String ch =tableName.substring(0,2) ;
            if (ch.equalsIgnoreCase("be"))
            { // Check if the table is my required one
               break;
            }
         }
         logInfo("Getting table name : finished.");
      }
      catch (SQLException ex)
      {
         logException("Exception in getting table name from result set ", ex);
      }
      finally
      {
         try
         {
            if(rs != null)
            {
               rs.close();
               rs = null;
            }
         }
         catch(Exception ex)
         {
            logException("Exception  while getting Table Name-1 ", ex);
         }
         finally
         {
	    rs  = null ;
         }
      }
      // After an SQLException the name reached so far is returned, which may be null or a name
      // without the prefix.
      return tableName;
      }
      catch (RuntimeException ex)
      {
         logException("Exception in getting table name from result set ", ex);
         return null;
      }
   }

/**
 * Checks the existence of table name in database.
 * @param tableName String
 * @return boolean
 */
   public synchronized  boolean tableExists(String tableName)
   {
      boolean exist = false;
      try
      {
      logInfo("Checking the existance of table name-"+tableName+": started");
      ResultSet rs = null ;
      String tName = null ;
      try
      {
         logInfo("Start:-Getting table names form database. ");
         DatabaseMetaData dbm =null;
         String types[] ={"TABLE"};
         dbm = connection.getMetaData(); // get the details about the database from the connection.
         rs = dbm.getTables(null,null, "%" ,types);  // get the table name from the Database
         logInfo("End:-get the tablename. ");
         logInfo("Start:-Checking existence of table name. ");
         // Scans every listed table until a match, so the cost grows with the number of tables in
         // the database.
         while(rs.next())
         {
            tName = rs.getString("TABLE_NAME");
            if(tName != null )
            {
               // Matching ignores case, so asking for crawldetails_tbl finds CRAWLDETAILS_TBL.
               if (tName.equalsIgnoreCase(tableName))
          // Checking whether my required Table exist or not
               {
                  exist = true;
                  break;
               }
            }
         }
         logInfo("Checking the existance of table name-"+tableName+": finished");
      }
      catch (SQLException ex)
      {
         // An SQLException leaves exist as it was, so the result is false unless a match was found
         // before the error.
         logException("Exception in getting table name from result set to check existense ", ex);
      }
      finally
      {
         try
         {
		    if(rs != null)
            {rs.close();
             rs = null ;
            }
         }
         catch(Exception ex)
         {
            logException("Exception  while checking existense of queue table ", ex);
         }
         finally
         {
            rs  = null ;
         }
      }
      return exist;
      }
      catch (RuntimeException ex)
      {
         logException("Exception in checking existence of table name in database  ", ex);
         // A null connection makes getMetaData throw NullPointerException, which lands here and
         // reports the table as missing.
         return false;
      }
   }
   public synchronized long getMaxIdOf(String tableName)
   {
      logInfo("Getting max id from table-"+tableName+": started");
      ResultSet rs = null;
      PreparedStatement preparedStatement = null;
      // Stays 0 when the query fails or the table is empty.
      long maxId  = 0 ;
      try
      {
         String sqlText = "Select max(id) as id from " + tableName;
         preparedStatement = null;
         preparedStatement = connection.prepareStatement(sqlText);
         logInfo("Start:-Query execute for chunk: "+sqlText);
         rs = preparedStatement.executeQuery();
         logInfo("End:-Query executed for chunk: "+sqlText);
         // The aggregate query yields one row, so the loop reads a single value.
         while(rs.next())
         {
           // max(id) over an empty table is SQL NULL, and getLong returns 0 for it; for ids 1 to
           // 250 the result is 250.
           maxId = rs.getLong("id");
         }
         logInfo("Getting max id from table-"+tableName+": finished");
      }
      catch(Exception e)
      {
         // Catches every Exception, including the NullPointerException from a null connection, so
         // the method never throws and the caller sees 0.
         logException("Exception while inserting Into Database Flag Table close statement:-",e);
      }
      finally
      {
         try
         {
              if (rs != null)
              {
                 rs.close();
                 rs = null;
              }
              if (preparedStatement != null)
              {
                preparedStatement.close();
                preparedStatement = null;
              }
         }
         catch(Exception ex)
         {
            logException( "Exception in getting Result Set -2 ",ex);
         }
         // The id read so far is returned even when an error was thrown.
         return maxId;
      }
   }

   }
