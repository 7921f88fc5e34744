/*
 * Builds a read-only Swing panel that shows one domain's metadata. It shows the domain name, the
 * item and attribute counts, the byte sizes of names and values, the timestamp, and the region
 * whose endpoint matches the domain's server. buildPanel reads all of this from the Domain it is
 * given and its metadata, makes a caption and value label pair for each fact, and stacks the pairs
 * as centered rows above an OK button. The static block runs once when the class loads: it
 * registers log names with SdbConfig and attaches info, error and debug appenders to three loggers
 * for this class. Any failure while building is reported to the user, and the call then returns
 * null instead of a panel.
 */
package com.aldedex.main;

import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.solrovex.log.AppLog;

import org.apache.log4j.Logger;

/**
 * Instance fields hold the widgets from the latest buildPanel call, and each call replaces all of
 * them, so one instance shows one domain at a time.
 */
public class DomainInfoPanel
{
	//The main panel which holds all components

	  private JPanel mainPanel=null;

	  //Panel/primary components required to build the UI

	    //The labels displayed in info panel
	  private JLabel itemCountLabel=null;
	  private JLabel itemNamesSizeLabel=null;
	  private JLabel attributeCountLabel=null;
	  private JLabel attributeNamesSizeLabel=null;
	  private JLabel attributeValueCountLabel=null;
	  private JLabel attributeValuesSizeLabel=null;
	  private JLabel dateLabel=null;
	  private JLabel domainNameLabel=null;
	  private JLabel regionEndpointLabel=null;
	  /**
	   * Value labels pair with the caption labels above. setLabelFor ties each caption to its
	   * value, and only the captions get the bold font.
	   */
	  private JLabel itemCountValue=null;
	  private JLabel itemNamesSizeValue=null;
	  private JLabel attributeCountValue=null;
	  private JLabel attributeNamesSizeValue=null;
	  private JLabel attributeValueCountValue=null;
	  private JLabel attributeValuesSizeValue=null;
	  private JLabel dateValue=null;
	  private JLabel domainNameValue=null;
	  private JLabel regionEndpointValue=null;


	  //The ok button displaying below the info labels

	  public JButton okButton=null;



	  /**
	   * The loggers are static, so their appenders are attached once per class load, however many
	   * panels are built.
	   */
	  private static Logger infoLogger;
	  private static Logger errorLogger;
	  private static Logger debugLogger;
	  static {
		  // The log names are registered with SdbConfig before any logger or appender below is
		  // created.
		  com.aldedex.core.SdbConfig.setLogNames("SDBInfo", "SDBDebug", "SDBError");
			// Each logger name is the class name plus a suffix, which gives three separate log4j
			// loggers, for example "com.aldedex.main.DomainInfoPanelInfo".
			infoLogger = Logger.getLogger(DomainInfoPanel.class.getName() + "Info");
	    	InfoLogAppender infoLogAppender = new InfoLogAppender();
	    	infoLogger.addAppender(infoLogAppender);

	    	errorLogger = Logger.getLogger(DomainInfoPanel.class.getName() + "Error");
	    	ErrorLogAppender errorLogAppender = new ErrorLogAppender();
	    	errorLogger.addAppender(errorLogAppender);

	    	debugLogger = Logger.getLogger(DomainInfoPanel.class.getName() + "Debug");
	    	DebugLogAppender debugLogAppender = new DebugLogAppender();


	        debugLogger.addAppender(debugLogAppender);


	       // The debug file header is written only when the configured log level reads "on" or
	       // "true" in any letter case. Any other value leaves the debug appender attached but
	       // without a header.
	       if((com.aldedex.core.SdbConfig.logLevel).equalsIgnoreCase("on") || (com.aldedex.core.SdbConfig.logLevel).equalsIgnoreCase("true")){
	    	com.aldedex.core.SdbUtils.writeFileHeader(debugLogAppender);
	       }
	  }

/**
 * Returns a new panel for the given domain. If anything throws, including a null domain, metadata,
 * size or timestamp, it reports the error and returns null, so callers must check the result. No
 * listener is attached to okButton here; callers reach it through the public field.
 */
public final JPanel buildPanel(Domain domain) {

	  try{
			//Ok button

	          okButton=new JButton("Ok");

		  //The main panel

		 	mainPanel=new JPanel();
					//Set the size of main panel
			mainPanel.setPreferredSize(new Dimension(350,400));
				//Set the main panel Layout
			mainPanel.setLayout(new BorderLayout());
				//Set border to main panel
			mainPanel.setBorder(BorderFactory.createTitledBorder(""));

			//The dimension
			  Dimension labelSize=new Dimension(180,25);
			  // Every caption gets a 180 by 25 preferred size and every value a 300 by 25 one, so
			  // all rows have the same width and the captions line up as a column.
			  Dimension labelSize2=new Dimension(300,25);

		    domainNameLabel=new JLabel("Domain Name :");
		    domainNameLabel.setPreferredSize(labelSize);
			  domainNameValue=new JLabel(domain.getName());
			  // The tooltip repeats the full name, so a name wider than the 300-pixel label can
			  // still be read on hover.
			  domainNameValue.setToolTipText(domain.getName());
			  domainNameValue.setPreferredSize(labelSize2);
			  domainNameLabel.setLabelFor(domainNameValue);
			  // Only the caption is passed to setLabelFont; the value label keeps the default
			  // font.
			  setLabelFont(domainNameLabel);

			  itemCountLabel=new JLabel("Total Item :");
			  itemCountLabel.setPreferredSize(labelSize);
			  // Counts are shown as plain decimal text, for example an item count of 1500 becomes
			  // "1500".
			  int tempItemCount = domain.getMetadata().getItemCount();
			  String tempItemCount2 = Integer.toString(tempItemCount);
			  itemCountValue=new JLabel(tempItemCount2);
			  itemCountValue.setPreferredSize(labelSize2);
			  itemCountLabel.setLabelFor(itemCountValue);
			  setLabelFont(itemCountLabel);

			  itemNamesSizeLabel=new JLabel("Item-Name Size :");
			  itemNamesSizeLabel.setPreferredSize(labelSize);
			  Long tempItemNamesSizeBytes = domain.getMetadata().getItemNamesSizeBytes();
			  // The Long size is unboxed and widened to double because formatBytes takes a double.
			  // A null size throws here and ends in the catch block.
			  Double tempItemNamesSizeBytes2 = Long.valueOf(tempItemNamesSizeBytes).doubleValue();
			  String tempItemNamesSizeBytes3 = com.aldedex.core.SdbUtils.formatBytes(tempItemNamesSizeBytes2);
			    itemNamesSizeValue=new JLabel(tempItemNamesSizeBytes3);
			    itemNamesSizeValue.setPreferredSize(labelSize2);
			    itemNamesSizeLabel.setLabelFor(itemNamesSizeValue);
				setLabelFont(itemNamesSizeLabel);

				attributeCountLabel=new JLabel("Total Attributes :");
				attributeCountLabel.setPreferredSize(labelSize);
				int tempAttributeNameCount = domain.getMetadata().getAttributeNameCount();
				String tempAttributeNameCount2 = Integer.toString(tempAttributeNameCount);
				  attributeCountValue=new JLabel(tempAttributeNameCount2);
				  attributeCountValue.setPreferredSize(labelSize2);
				  attributeCountLabel.setLabelFor(attributeCountValue);
				  setLabelFont(attributeCountLabel);

				  attributeNamesSizeLabel=new JLabel("Attribute-Names Size :");
				  attributeNamesSizeLabel.setPreferredSize(labelSize);
				 Long tempAttributeNamesSizeBytes = domain.getMetadata().getAttributeNamesSizeBytes();
				 Double tempAttributeNamesSizeBytes2 = Long.valueOf(tempAttributeNamesSizeBytes).doubleValue();
				 String tempAttributesNamesSizeBytes3 = com.aldedex.core.SdbUtils.formatBytes(tempAttributeNamesSizeBytes2);
				  attributeNamesSizeValue=new JLabel(tempAttributesNamesSizeBytes3);
				  attributeNamesSizeValue.setPreferredSize(labelSize2);
				  attributeNamesSizeLabel.setLabelFor(attributeNamesSizeValue);
				  setLabelFont(attributeNamesSizeLabel);

				  attributeValueCountLabel=new JLabel("Total Attribute-Values :");
				  attributeValueCountLabel.setPreferredSize(labelSize);
				  int tempAttributeValueCount = domain.getMetadata().getAttributeValueCount();
				  String tempAttributeValueCount2 = Integer.toString(tempAttributeValueCount);
				 attributeValueCountValue=new JLabel(tempAttributeValueCount2);
				 attributeValueCountValue.setPreferredSize(labelSize2);
				  attributeValueCountLabel.setLabelFor(attributeValueCountValue);
				  setLabelFont(attributeValueCountLabel);

				  attributeValuesSizeLabel=new JLabel("Attribute-Values Size :");
				  attributeValuesSizeLabel.setPreferredSize(labelSize);
				  Long tempAttributeValuesSizeBytes = domain.getMetadata().getAttributeValuesSizeBytes();
				  Double tempAttributeValuesSizeBytes2 = Long.valueOf(tempAttributeValuesSizeBytes).doubleValue();
				  String tempAttributeValuesSizeBytes3 = com.aldedex.core.SdbUtils.formatBytes(tempAttributeValuesSizeBytes2);
				  attributeValuesSizeValue=new JLabel(tempAttributeValuesSizeBytes3);
				  attributeValuesSizeValue.setPreferredSize(labelSize2);
				  attributeValuesSizeLabel.setLabelFor(attributeValuesSizeValue);
				  setLabelFont(attributeValuesSizeLabel);


				  dateLabel=new JLabel("Date :");
				  dateLabel.setPreferredSize(labelSize);
				  Date tempTimestamp = domain.getMetadata().getTimestamp();
				  // Date.toString renders the timestamp in the JVM default time zone with its
				  // fixed pattern. A null timestamp throws here and ends in the catch block.
				  String tempTimestamp2 = tempTimestamp.toString();
				  dateValue=new JLabel(tempTimestamp2);
				  dateValue.setPreferredSize(labelSize2);
				  dateLabel.setLabelFor(dateValue);
				  setLabelFont(dateLabel);


				  regionEndpointLabel=new JLabel("Region EndPoint :");
				  regionEndpointLabel.setPreferredSize(labelSize);
				        String tempServer=domain.getServer();
				        // Stays empty when no region matches, so the region value label then shows
				        // nothing.
				        String regionEndpoint="";
				        //Find the region whose endpoint matches the domain's server
				        Enumeration allRegion=AppContext.sharedState.regionEndpoints.keys();
				        while(allRegion.hasMoreElements())
				        {
				        	String temp_key=(String)allRegion.nextElement();
				        	String temp_server=(String)AppContext.sharedState.regionEndpoints.get(temp_key);
				        	// The comparison ignores case, so "Host-A" matches "host-a". A null
				        	// server never matches, because equalsIgnoreCase(null) returns false.
				        	if (temp_server.equalsIgnoreCase(tempServer)) {
								   regionEndpoint=temp_key;
								   // Stops at the first match. If two keys map to the same
								   // endpoint, the key shown depends on the enumeration order.
								   break;
							}
				        }

				  regionEndpointValue=new JLabel(regionEndpoint);
				  regionEndpointValue.setPreferredSize(labelSize2);
				  regionEndpointLabel.setLabelFor(regionEndpointValue);
				  setLabelFont(regionEndpointLabel);

					 // Each row is a horizontal box with glue at both ends, which centers the
					 // caption, a 3-pixel strut and the value inside the row.
					 Box vb=Box.createVerticalBox();
					    Box hb=Box.createHorizontalBox();
					    hb.add(Box.createGlue());
					    hb.add(itemCountLabel);
					    hb.add(Box.createHorizontalStrut(3));
					    hb.add(itemCountValue);
					    hb.add(Box.createGlue());

					    Box hb2=Box.createHorizontalBox();
					    hb2.add(Box.createGlue());
					    hb2.add(itemNamesSizeLabel);
					    hb2.add(Box.createHorizontalStrut(3));
					    hb2.add(itemNamesSizeValue);
					    hb2.add(Box.createGlue());

					    Box hb3=Box.createHorizontalBox();
					    hb3.add(Box.createGlue());
					    hb3.add(attributeCountLabel);
					    hb3.add(Box.createHorizontalStrut(3));
					    hb3.add(attributeCountValue);
					    hb3.add(Box.createGlue());

					    Box hb4=Box.createHorizontalBox();
					    hb4.add(Box.createGlue());
					    hb4.add(attributeNamesSizeLabel);
					    hb4.add(Box.createHorizontalStrut(3));
					    hb4.add(attributeNamesSizeValue);
					    hb4.add(Box.createGlue());

					    Box hb5=Box.createHorizontalBox();
					    hb5.add(Box.createGlue());
					    hb5.add(attributeValueCountLabel);
					    hb5.add(Box.createHorizontalStrut(3));
					    hb5.add(attributeValueCountValue);
					    hb5.add(Box.createGlue());

					    Box hb6=Box.createHorizontalBox();
					    hb6.add(Box.createGlue());
					    hb6.add(attributeValuesSizeLabel);
					    hb6.add(Box.createHorizontalStrut(3));
					    hb6.add(attributeValuesSizeValue);
					    hb6.add(Box.createGlue());

					    Box hb7=Box.createHorizontalBox();
					    hb7.add(Box.createGlue());
					    hb7.add(dateLabel);
					    hb7.add(Box.createHorizontalStrut(3));
					    hb7.add(dateValue);
					    hb7.add(Box.createGlue());

					    Box hb8=Box.createHorizontalBox();
					    hb8.add(Box.createGlue());
					    hb8.add(domainNameLabel);
					    hb8.add(Box.createHorizontalStrut(3));
					    hb8.add(domainNameValue);
					    hb8.add(Box.createGlue());

					    Box hb9=Box.createHorizontalBox();
					    hb9.add(Box.createGlue());
					    hb9.add(regionEndpointLabel);
					    hb9.add(Box.createHorizontalStrut(3));
					    hb9.add(regionEndpointValue);
					    hb9.add(Box.createGlue());

					    Box hb10=Box.createHorizontalBox();
					    hb10.add(Box.createGlue());
					    hb10.add(okButton);
					    hb10.add(Box.createGlue());

					    // Rows appear in a different order from the one they were built in: domain
					    // name first, then item count, item-name size, attribute count,
					    // attribute-name size, value count, value size, date and region, then a
					    // 10-pixel gap and the OK row.
					    vb.add(hb8);

					    vb.add(hb);
					    vb.add(hb2);
					    vb.add(hb3);
					    vb.add(hb4);
					    vb.add(hb5);
					    vb.add(hb6);
					    vb.add(hb7);
					    vb.add(hb9);
					    vb.add(Box.createVerticalStrut(10));
					    vb.add(hb10);
					    // Added without a constraint, the vertical box goes into the BorderLayout
					    // center and fills whatever space the panel is given.
					    mainPanel.add(vb);

       return mainPanel;
   }catch(Throwable e){
	   // getErrorMessage chooses the report. When it returns null, a generic metadata error is
	   // logged with a window over the main window; otherwise its text is shown as a message.
	   String errMessage=com.aldedex.core.SdbUtils.getErrorMessage(e);

	      if (errMessage== null) {
			AppLog.logErrorWithWindow("Exception caught while getting meta data.", e, AppContext.sharedState.mainWindow);
		} else {
			AppLog.showMessage(errMessage, true, AppContext.sharedState.mainWindow);
		}
	      // After either kind of report the main window's view is reset, and null is returned so
	      // no half-built panel reaches the caller.
	      AppContext.sharedState.mainWindow.resetView();
	      return null;
      }
   }


	/**
	 * Sets bold 12-point Arial on one label. Any exception is logged to the class error logger
	 * with its message, stack trace and cause instead of being rethrown, so the label keeps its
	 * old font and the panel still gets built.
	 */
	private static void setLabelFont(JLabel paramJLabel) {
		try {

			paramJLabel.setFont(new Font("Arial", Font.BOLD, 12));
		} catch (Exception ex) {
			String exceptionMessage = ex.getMessage();
			String stackTrace = com.aldedex.core.SdbUtils.getStackTraceString(ex);

			errorLogger.error(new StringBuilder().append("Exception caught while setLabelFont")
					.append(exceptionMessage).append(" Stack Trace ").append(stackTrace)
					.append(" and cause is ").append(ex.getCause()).toString());

		}
	}

}
