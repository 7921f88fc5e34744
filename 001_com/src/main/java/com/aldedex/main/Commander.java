/*
 * Turns command-line arguments into an option map for the commander and reports version, help and
 * usage through status messages. When the class loads, the static block sets the log names and
 * gives each of three loggers its own appender. It writes a header to the debug log when the
 * configured level is "on" or "true". parseArguments reads the first argument as -version, -help
 * or -action:<name>, then checks each later name:value argument with isValidOption for that
 * action. Help, version, invalid input and caught exceptions all make it return null; errors go to
 * errorLogger and are not thrown.
 */
package com.aldedex.main;

import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.regex.PatternSyntaxException;

import net.solrovex.log.AppLog;

import org.apache.log4j.Logger;

/**
 * Commander class is responsible for parsing the command line arguments and printing the commander help.
 */
public class Commander 
{ 
	
	/**
	 * Loggers for info, error and debug output, each with its own appender.
	 */
	private static  Logger infoLogger ;
	
	private static Logger errorLogger ;
	
	private static Logger debugLogger ;
	
	     static
	   {
		   SdbConfig.setLogNames("SDBInfo", "SDBDebug", "SDBError");
		   
		   // The logger name is the class name plus a suffix, e.g.
		   // "com.aldedex.main.CommanderInfo". log4j returns the same logger for the same
		   // name.
		   Logger infoLog=  Logger.getLogger(Commander.class.getName()+"Info");
		   
		   InfoLogAppender infoLogApp=new InfoLogAppender();
		   
			infoLog.addAppender(infoLogApp);
			
			infoLogger =infoLog;
			
			Logger errorLog=Logger.getLogger(Commander.class.getName()+"Error");
			
			ErrorLogAppender errLogApp=new ErrorLogAppender();
			
			errorLog.addAppender(errLogApp);
			
			errorLogger=errorLog;
			
			Logger debugLog=Logger.getLogger(Commander.class.getName()+"Debug");
			
			DebugLogAppender debLogApp=new DebugLogAppender();
			
			debugLog.addAppender(debLogApp);
			
			debugLogger=debugLog;
			
			String constantLogLevel = SdbConfig.logLevel;
			
			// The level is compared ignoring case, so "ON" or "True" also writes the header; any
			// other value leaves the debug log without it.
			if (constantLogLevel.equalsIgnoreCase("on")||constantLogLevel.equalsIgnoreCase("true"))
			{
			  SdbUtils.writeFileHeader(debLogApp);
			}
		}
			/**
			 * @param args : The command line args will be passed in args(String[])
			 * @return Hashtable:This method returns the hashtable which contains the key option/value pair which is constructed from args, or null if nothing is to be run.
			 */
		 public final Hashtable parseArguments(String[] args)
			{   
		 // Created before the try but handed back only from the success path; every other exit
		 // returns null.
		 Hashtable  options = new Hashtable();
		 
		 try
		   { 
			 
		    // No arguments means there is nothing to run, so the caller gets null and no help is
		    // shown.
		    if(args == null || args.length == 0)
			{ 
			return null;
			}
		    
		   String[] splittedArray = null;
		    
				try 
			     {  
					// "-action:export" splits into ["-action", "export"]; "-version" has no colon
					// and yields the one-element array ["-version"].
					splittedArray = args[0].split(":");
				}
				
				catch (PatternSyntaxException e)
				{
				  Exception ex=e;
				  
				  String stackNumber = SdbUtils.getStackTraceString(e);
				  
				  errorLogger.error("Exception caught while spliting commander arguments "+ex.getMessage()+"stacktrace"+stackNumber+"and the cause is"+ex.getCause());
				  
				}
			     
		    if(splittedArray == null)
		    {
		    	return null;
		    }

		      // Only the first argument is matched against -version, -help and -action. A first
		      // argument of "/?" is therefore reported as unrecognized, and help is shown after
		      // that message.
		      if(splittedArray[0].equalsIgnoreCase("-version"))
		     {
				 String version= readVersion();
				  
				 AppLog.showStatus("Version is : "+version);
				 
				  return null;
			 }
			 
		      else if(splittedArray[0].equalsIgnoreCase("-help"))
			 {
			    CheckableItem.printHelp();
			    
			    openHelp();
			    
				return null;
			  }
		
		      else if(!splittedArray[0].equalsIgnoreCase("-action"))
			   {
		    	   String message="Unrecognized option '" + splittedArray[0] + "' supplied. First argument must be -action:<action name>";
		    	   
		    	   AppContext.setStatusMessage(message,false,0);
		    	   
		    	   CheckableItem.printHelp();
		    	   
		    	   openHelp();
		    	   
			      return null;
			   }
			
		    // Only the part after the first colon is the task name, so "-action:export:x" gives
		    // "export". A bare "-action" has no second element, and the resulting index exception
		    // is logged by the outer catch, which returns null.
		    String taskName = splittedArray[1];

		     options.put("-action", taskName);
		     
		     String[] myStr;
		     
		     int argsLength=args.length;
		      // Starts at 1 because args[0] was already consumed as the action.
		      for(int i=1;i<argsLength;i++)
		    {   
		    	myStr = args[i].split(":");
		    	
		    	int myStrLength=myStr.length;
		    	
		    	String message;
		    	// Any argument that doesn't split into exactly two parts lands here. "-name:" with
		    	// an empty value also counts, because split drops trailing empty strings and
		    	// leaves ["-name"], so it is reported as an unrecognized option.
		    	if(myStrLength != 2)
		       {
		    		if(myStr[0].equalsIgnoreCase("-help") || myStr[0].equalsIgnoreCase("/?"))
				    {
						CheckableItem.printHelp();
					    
					    openHelp();
					    
					    return null;
				    }
				
					else  if(myStr[0].equalsIgnoreCase("-exportprofile"))
					{
						 // The profile path may itself contain ':', so join the remaining parts back together
						 for(int k=2;k<myStrLength;k++)
						 { 
							 // "-exportprofile:C:\p.xml" splits into ["-exportprofile", "C",
							 // "\p.xml"]; joining from index 2 restores myStr[1] to "C:\p.xml".
							 // The argument then falls through to the normal validation and put
							 // below.
							 myStr[1] += (":" + myStr[k]);
						 }
					}
					else if(myStr[0].equalsIgnoreCase("-version"))
					{
						 String version=readVersion();
						 
					     AppContext.setStatusMessage("Version is :"+version,false,0);
					     
						 return null;
					}
					else
					{ 
						message= "Unrecognized option '" + myStr[0] + "' supplied !";
						
						CheckableItem.printHelp();
						
						openHelp();
						
						AppContext.setStatusMessage(message,false,0);
						
					     return null;
					} 
		    	}
		    	
		    	// Options are checked per task. For a task other than initproxy or export, every
		    	// extra option fails here, while "-action:foo" with no other argument still
		    	// returns a map.
		    	if(!isValidOption(myStr[0],taskName))
		    	{
		    		message="Unrecognized option '" + myStr[0] + "' supplied for taskname '" + taskName + "' !";
		    		
		    		CheckableItem.printHelp();
		    		
		    		openHelp();
		    		
		    		AppContext.setStatusMessage(message,false,0);
		    		
		    		return null;
		    	}
		    	
		    	if(!options.containsKey("-action"))
		    	{
		    		options.put("-action", taskName);
		    	}
			      // The key keeps the case it was typed with, even though matching ignores case,
			      // so "-Name:x" is stored under "-Name". A repeated option overwrites the earlier
			      // value.
			      options.put(myStr[0], myStr[1]);
			     
		     }
		      
		      // With a single valid -action argument the map holds only the "-action" entry.
		      return options;
 }
		    	catch (PatternSyntaxException e)
				   {
		    		Exception ex=e;
		    		
		    		String stackNumber = SdbUtils.getStackTraceString(e);
					   
					errorLogger.error("Exception caught while parsing arguments for commander "+ex.getMessage()+" StackNum "+stackNumber);  
					   
				   }
			
			    catch (Exception e) 
			     {
		    	  Exception ex=e;
		    	  
		    	  String stackNumber = SdbUtils.getStackTraceString(e);
				   
				  errorLogger.error("Exception caught while parsing arguments for commander "+ex.getMessage()+" StackNum "+stackNumber);  
						
			     }
			
			return null;
		}
		 
		 /**
		  * @param option :Refers to the command line argument i.e [-username,-password]
		  * @param classname: Refers to the action to be performed like export/initproxy
		  * @return boolean : Returns true if the option belongs to the action.
		  */
		 private static boolean isValidOption(String option,String classname)
		 {
			 // Names are compared ignoring case. initproxy accepts -domain, -password, -username,
			 // -port, -proxyhost and -autodetect. export accepts -exportprofile, -password and
			 // -name.
			 try
			{
			 if(classname.equalsIgnoreCase("initproxy"))
			 {
				 if(option.equalsIgnoreCase("-domain"))
				   {
					  return true; 
				   }  
				 else if(option.equalsIgnoreCase("-password"))
				{
					return true;
				}
				else if(option.equalsIgnoreCase("-username"))
				{
					return true;
				}
				else if(option.equalsIgnoreCase("-port"))
				{
					return true;
				}
				else if(option.equalsIgnoreCase("-proxyhost"))
				{
					return true; 
				}
				else if(option.equalsIgnoreCase("-autodetect"))
				{
					return true;
				}
				
				return false;
			  }
			 else if(classname.equalsIgnoreCase("export"))
			 {
				 if(option.equalsIgnoreCase("-exportprofile"))
				   {
					  return true; 
				   }
				 else if(option.equalsIgnoreCase("-password"))
				 {
					 return true; 
				 }
				 else if(option.equalsIgnoreCase("-name"))
					{
						return true;
					}
				 return false;
			 }
			 else
			 {
				 // An unknown task name posts this status and then falls through to return false.
				 AppContext.setStatusMessage("Unrecognized taskname provided",false,0);
			 }
			}
			 catch(Exception e)
			 {
				 Exception ex=e;
				 
				 String stackNumber = SdbUtils.getStackTraceString(e);
				   
				 errorLogger.error("Exception caught while validating arguments for commander "+ex.getMessage()+" StackNum "+stackNumber);  
			 }
				return false;
			
		 }
 /**
  * @return :Returns the version read from the bundled version resource.
  */
 private static String readVersion()
  {
				
		BufferedReader reader = null;
		
		String versionNo = null;
		
		InputStream buffer=null;
		
		try
		{
		     
			  // The version is read from a resource at the root of the classpath.
			  buffer=  Commander.class.getResourceAsStream("/aldedex.version");
		     
			  reader=new BufferedReader(new InputStreamReader(buffer)); 
					 
				 String text = "";
				
				StringBuilder stringBuilder = new StringBuilder();
								
				try 
				{
					// Lines are appended without separators, so a file holding "1.2" and a newline
					// gives "1.2", and a two-line file becomes one joined string.
					while ((text = reader.readLine()) != null)
					{
						stringBuilder.append(text);
					}
				}
				 
				catch (IOException e1) 
				{
					 IOException ex=e1;
					 
					 String stackNumber = SdbUtils.getStackTraceString(e1);
					 
					 errorLogger.error("Exception caught while Reading version for commander "+ex.getMessage()+" stacktrace "+stackNumber+" and the cause is "+ex.getCause());
					 
				}
				finally
				{
					try
					{
						buffer.close();
					}
					catch (IOException e1)
					{
						IOException ex=e1;
						
						String stackNumber = SdbUtils.getStackTraceString(e1);
						
						errorLogger.error("Exception caught while getting version for commander "+ex.getMessage()+" stacktrace "+stackNumber+" and the cause is "+ex.getCause());
					}
				}
				
					// Reached even after a read IOException, so whatever lines were read before
					// the failure become the version. If an exception escapes earlier, versionNo
					// stays null.
					versionNo=stringBuilder.toString();
					
					// The same string is passed as both arguments.
					SdbConfig.setVersion(versionNo, versionNo);
		}
		catch (Exception e) 
		{
			Exception ex=e;
			
			String stackNumber = SdbUtils.getStackTraceString(e);
			
			errorLogger.error("Exception caught while getting version for commander "+ex.getMessage()+" stacktrace "+stackNumber+" and the cause is "+ex.getCause());	
	    }

		finally
		{
			 try 
			 {
				reader.close();
			} 
			 catch (IOException e) 
			{
				 IOException ex=e;
				 
					String stackNumber = SdbUtils.getStackTraceString(e);
					
					errorLogger.error("Exception caught while getting version for commander "+ex.getMessage()+" stacktrace "+stackNumber+" and the cause is "+ex.getCause());	 
			}
		}
		   
		return versionNo;
		}
 
 /**
  * This method will open the help doc in the web browser.
 */
 public static void openHelp()
 {
	 // A failure to open the browser is logged and swallowed, so the callers in parseArguments
	 // still go on to return null.
	 try
	{
		SdbUtils.logInfo("Opening  "+ "http://www.product-help.example/documentation/simpledb--simpledb-commander.html");
		
		// The same page is logged before and after the launch, so a missing "-Completed" line in
		// the info log shows that the launch call did not return normally.
		net.solrovex.support.BrowserLauncher.openUrl("http://www.product-help.example/documentation/simpledb--simpledb-commander.html");
		
	    SdbUtils.logInfo("Opening "+ "http://www.product-help.example/documentation/simpledb--simpledb-commander.html"+" "+"-Completed");
	} 
	 catch(Exception e)
	 {
		 Exception ex=e;
		
		 String stackNumber = SdbUtils.getStackTraceString(e);
		 
		 errorLogger.error("Exception caught while opening link for commander Help."+ex.getMessage()+" Stacktrace "+stackNumber);
	     
	 }
 }
 
 /**
  * This method will print the usage of the command line arguments
  */
 public static void printUsage()
 {
	 // Writes through AppLog.showStatus, whereas the help text in parseArguments comes from
	 // CheckableItem.printHelp via AppContext status messages.
	 AppLog.showStatus("Usage: SDBCommander.exe -action:<Action>");
	 AppLog.showStatus("Here Action specifies the action to be preformed. ");
	 AppLog.showStatus("\t'-action' option:-");
	 AppLog.showStatus("\t     -action:export/initproxy");
	 AppLog.showStatus("\t     -action:            Specifies the operations to be performed.");
	 AppLog.showStatus("\t      export             Export Domain  feature in SDB Explorer helps you to export data from Amazon ");
	 AppLog.showStatus("\t                         server to your hard disk in XML format.");
	 AppLog.showStatus("\t      initproxy          Sets proxy and requires host and port parameters.If your proxy requires NTLM");
	 AppLog.showStatus("\t                         authentication then you need to specify username, password and domain name.");
	 AppLog.showStatus("\t                         i.e. -action:initproxy -proxyhost:*.*.*.* -port:*");
	 AppLog.showStatus("\t                         -action:initproxy -proxyhost:*.*.*.* -port:* -username:* -password:* -domain:*.com ");
	 AppLog.showStatus("\t'-name' option :- ");
	 AppLog.showStatus("\t      -name:<Profile Name> ");
	 AppLog.showStatus("\t      -name:             Specifies the profile name of the user for action 'export' to be executed.");
	 AppLog.showStatus("\t       i.e. -action:export -name:<profilename>");
	 AppLog.showStatus("Along with these options it also provides version information and help.");
	 AppLog.showStatus("\t      -version           It provides info about the version of current package.");
	 AppLog.showStatus("\t      -help or /?        It will provide the list of options and their definitions.");
	 
 }
}
