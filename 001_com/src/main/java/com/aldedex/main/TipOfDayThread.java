/*
 * Worker thread that reads the ShowTipOnStartUp setting from the config file, builds a tips dialog
 * configured with the tips URL and config paths, shows it, and then hides the owner's tip-of-day
 * button. Any exception is logged and stops the sequence where it happened.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;

import java.io.File;

import net.solrovex.log.AppLog;
import net.solrovex.support.TipOfTheDayDialog;

final class TipOfDayThread extends Thread
{
    private TipOfDayAction listener;
    TipOfDayThread(TipOfDayAction inListener)
    {
        super();
        this.listener = inListener;
    }
    
    public final void run()
    {
         try {
            Boolean showOnStartUp;
            // The config path is the selected region label, then the file separator, then the
            // config file path.
            String startVal = SdbUtils.readXmlTag(Constants.selectedRegionLabel+File.separator+Constants.sdbConfigPath, "ShowTipOnStartUp");
            TipOfTheDayDialog tips = new TipOfTheDayDialog(listener.owner);
            tips.configure(SdbConfig.tipsUrl, Constants.selectedRegionLabel, Constants.sdbConfigPath, "SDB", Constants.tipsFilePath);
            // parseBoolean gives true only for "true" in any case; null or any other text gives
            // false.
            showOnStartUp = Boolean.parseBoolean(startVal);
            tips.showDialog(showOnStartUp);
            // The button is hidden only when showDialog returns without throwing.
            listener.owner.tipOfDayButton.setVisible(false);
        } catch (Exception exc) {
            AppLog.logError("Exception while checking Tip of day  Error - ", exc);
        }
    }
}
