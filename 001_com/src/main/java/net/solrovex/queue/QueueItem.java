/*
 * Holds one queue entry: its text fields, its status, its table row context and an optional
 * payload, plus a Swing progress bar created with it. The status is stored as free text.
 * getStatusCode maps it to ItemStatus, and getDisplayStatus falls back to the finished text when
 * it is empty. Some accessors are aliases: getReport returns the label and setDetail writes the
 * path.
 */
package net.solrovex.queue;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;

public final class QueueItem
{
    private String key;
    private String group;
    private String category;
    private String status;
    private String label;
    private String itemName;
    private String path;
    
    private JProgressBar progressBar;
    /**
     * Text painted on the bar while the item is processed; the constructor copies it into the bar,
     * so changing it later through setProgressText does not update the bar.
     */
    private String progressText = "Processing";
    /**
     * Returned by getDisplayStatus when no status has been set.
     */
    private String finishedText = "Finished";
    private String description;
    private String destination;
    private String source;
    /**
     * Links the item to its table, model row and the panel and settings reached through it;
     * QueueItemProcessor reads it after execution to update the row and route the result.
     */
    private BatchContext row;
    private Object payload;
    private String message;
    
    
    public final String getMessage()
    {
      return this.message;
    }
    
    public final void setMessage(String value)
    {
      this.message = value;
    }
    
    public final Object getPayload()
    {
      return payload;
    }
    
    
    public final String getPayloadText()
    {
        // A null payload stays null instead of becoming the text "null"; an Integer payload 42
        // gives "42".
        return payload == null ? null : String.valueOf(payload);
    }

    public final String getReport()
    {
        return getLabel();
    }

    public final void setDetail(String detail)
    {
        setPath(detail);
    }

    public final void setPayload(Object payload)
    {
      this.payload = payload;
    }
    
    public QueueItem()
    {
        // The bar starts indeterminate with the processing text painted, so it animates without a
        // known amount of completed work.
        progressBar = new QueueProgressBar(this);
        progressBar.setString(progressText);
        progressBar.setStringPainted(true);
        progressBar.setIndeterminate(true);
    }
    
    public final String getPath()
    {
      return this.path;
    }
    
    public final ItemStatus getStatusCode()
    {
      // Comparison ignores case, so "failed" yields Failed; any other text, such as "Processing",
      // or a null status leaves the result null.
      ItemStatus errStatus = null;
      if ("Success".equalsIgnoreCase(this.status)) {
        errStatus = ItemStatus.Success;
      } else if ("Failed".equalsIgnoreCase(this.status)) {
        errStatus = ItemStatus.Failed;
      }
      if ("Skipped".equalsIgnoreCase(this.status)) {
        errStatus = ItemStatus.Skipped;
      }
      if ("Identical".equalsIgnoreCase(this.status)) {
        errStatus = ItemStatus.Identical;
      }
      if ("Pending".equalsIgnoreCase(this.status)) {
        errStatus = ItemStatus.Pending;
      }
      return errStatus;
    }
    
    public final void setPath(String path)
    {
      this.path = path;
    }
    
    public final BatchContext getRow()
    {
      return row;
    }
    
    public final void setRow(BatchContext row)
    {
      this.row = row;
    }
    
    public final String getDisplayStatus()
    {
      // Null and empty status both display as the finished text; a status of "" shows "Finished".
      if ((status == null) || (status.equalsIgnoreCase("")))
      {
        return finishedText;
      }
      return status;
    }
    
    public final String getDescription()
    {
        return description;
    }

    public final void setDescription(String description)
    {
        this.description = description;
    }

    public final String getDestination()
    {
        return destination;
    }

    public final void setDestination(String destination)
    {
        this.destination = destination;
    }

    public final String getSource()
    {
        return source;
    }

    public final void setSource(String source)
    {
        this.source = source;
    }

    
    public final String getProgressText()
    {
        return progressText;
    }

    
    public final void setProgressText(String progressText)
    {
        this.progressText = progressText;
    }
    
    public final String getItemName()
    {
        return itemName;
    }

    
    public final void setItemName(String itemName)
    {
        this.itemName = itemName;
    }

    
    public final String getLabel()
    {
        return label;
    }

    
    public final void setLabel(String label)
    {
        this.label = label;
    }

    
    public final String getStatus()
    {
        return status;
    }

    
    public final void setStatus(String status)
    {
        this.status = status;
    }

    
    public final String getKey()
    {
        return key;
    }

    
    public final void setKey(String key)
    {
        this.key = key;
    }

    
    public final String getCategory()
    {
        return category;
    }

    
    public final void setCategory(String category)
    {
        this.category = category;
    }

    
    public final String getGroup()
    {
        return group;
    }

    
    public final void setGroup(String group)
    {
        this.group = group;
    }

    
    public final JProgressBar getProgressBar()
    {
        return progressBar;
    }

    /**
     * The flag switches the animation and the painted text on or off together; the text is set to
     * "Upload..." either way.
     */
    public final void setProgressBusy(boolean flag) {
        progressBar.setIndeterminate(flag);
        progressBar.setStringPainted(flag);
        progressBar.setString("Upload...");
        progressBar.setBackground(Color.WHITE);
        progressBar.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
    }

    public final void showProgressMessage(boolean status, String msg) {
        progressBar.setIndeterminate(true);
        progressBar.setStringPainted(true);
        // The message gets an ellipsis appended, so "Saving" is shown as "Saving...".
        progressBar.setString(msg + "...");
        progressBar.setBackground(Color.WHITE);
        progressBar.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
    }

}
