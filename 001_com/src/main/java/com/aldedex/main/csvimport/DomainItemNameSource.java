/*
 * Hands out the item names of a SimpleDB domain one at a time. It fetches them in pages through
 * Domain.selectItems, using a select query limited to 2500, and follows the next token from page
 * to page. The constructor records the domain's item count from DomainMetadata. nextName ends with
 * null once that many names have been handed out with no next token left, or when a fetched page
 * is empty. deletedCount counts the calls made and itemIndex marks the position in the current
 * page.
 */
package com.aldedex.main.csvimport;

import com.amazonaws.services.simpledb.AmazonSimpleDBClient;
import com.amazonaws.services.simpledb.model.DomainMetadataRequest;
import com.cymelia.amazonws.sdb.Domain;
import com.cymelia.amazonws.sdb.QueryWithAttributesResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import net.solrovex.log.AppLog;

public final class DomainItemNameSource extends ItemNameSource {
   private Domain domain;
   private int itemIndex = -1;
   private ArrayList pendingNames = new ArrayList();
   private int deletedCount = -1;
   private String nextToken = null;
   private int totalItems = 0;
   private int pageItemCount = 0;

   public DomainItemNameSource(AmazonSimpleDBClient client, Domain domain) {
      this.totalItems = client.domainMetadata(new DomainMetadataRequest(domain.getName())).getItemCount();
      AppLog.showStatus("Total " + this.totalItems + " items are being requested to delete in domain " + domain.getName());
      this.domain = domain;
   }

   @Override
   public final void close() {
   }

   @Override
   public final String nextName() {
      try {
         ++this.deletedCount;
         ++this.itemIndex;
         // For an empty domain the first call returns null at once, since 0 >= 0 and no token
         // exists yet.
         if (this.deletedCount >= this.totalItems && this.nextToken == null) {
            return null;
         }

         // load the next page of item names when starting or when the current page is used up
         if (this.itemIndex == 0 || this.itemIndex == this.pageItemCount) {
            if (this.deletedCount != 0) {
               AppLog.showStatus("Total " + this.deletedCount + " items has been deleted in domain " + this.domain.getName());
            }

            this.itemIndex = 0;
            this.pendingNames.clear();
            String query = "select * from `" + this.domain.getName() + "` limit 2500";
            QueryWithAttributesResult result;
            Map items = (result = this.domain.selectItems(query, this.nextToken)).getItems();
            this.pageItemCount = items.size();
            this.nextToken = result.getNextToken();
            String token = this.nextToken;
            Iterator iterator = items.entrySet().iterator();
            if (this.pageItemCount > 0) {
               for(int i = 0; i < this.pageItemCount; ++i) {
                  Map.Entry entry;
                  String itemName = (String)(entry = (Map.Entry)iterator.next()).getKey();
                  this.pendingNames.add(itemName);
               }
            }
         }
      } catch (Exception e) {
         AppLog.logError("Exception caught while getting next itemName() for delete. ", e);
         // The failed page is requested again on the next call.
         this.itemIndex = -1;
         --this.deletedCount;
         // Callers get an empty name instead of null, so a failed fetch does not end the sequence.
         return "";
      }

      if (this.pendingNames.isEmpty()) {
         return null;
      }

      return (String)this.pendingNames.get(this.itemIndex);
   }
}
