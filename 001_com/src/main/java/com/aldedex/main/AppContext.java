/*
 * Builds and runs the main window of the SimpleDB explorer, and holds the static helpers the other
 * classes reach it by. startApplication builds the window on the event thread, then creates the
 * config file on first run, reads the list settings from it and starts the quick-connect loader,
 * the tip thread and the version check. The credential helpers read the Authentication entries of
 * the config file and decrypt them with Encryptor, using either a typed password or the
 * sdbmachinename property. The listener classes get this window and work on its public fields.
 * Cross-class state lives in sharedState, the SdbConfig statics and the static statusBar.
 */
package com.aldedex.main;

import com.aldedex.core.Constants;
import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.Encryptor;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;
import com.aldedex.core.SdbUtils;
import com.aldedex.core.ValueTreeNode;
import com.aldedex.core.XmlReader;
import com.aldedex.core.XmlDocumentReader;
import com.aldedex.main.batch.BatchLauncher;
import com.aldedex.main.batch.MenuAction;
import com.aldedex.main.batch.QueueSettings;
import com.aldedex.main.batch.UploadLauncher;
import com.aldedex.main.celleditor.AutoNumberPanel;
import com.aldedex.main.csvimport.ImportCsvPanel;
import com.aldedex.main.export.CsvExportPanel;
import com.cymelia.amazonws.sdb.Domain;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.undo.UndoManager;

import net.solrovex.log.AppLog;
import net.solrovex.log.MessageDisplay;
import net.solrovex.queue.QueueFrame;
import net.solrovex.support.BrowserLauncher;
import net.solrovex.support.StatusBar;
import net.solrovex.support.TipOfTheDayDialog;
import net.solrovex.table.TableView;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTree;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The main window: login strip, domain tree, query area, result grid and status bar. It also
 * carries the static helpers (status messages, saved credentials) that the rest of the program
 * reaches through AppContext, and the shared state in sharedState.
 */
public class AppContext extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Each logger gets its own file appender in the static block below, so each of the three log
	 * files receives only the messages sent to its matching logger.
	 */
	public static Logger errorLogger = null;
	public static Logger infoLogger = null;
	public static Logger debugLogger = null;

	static {
		// The log names must be set before the appenders write anything. LogFileAppender asks
		// SdbConfig for its file name only when the first message arrives.
		SdbConfig.setLogNames("SDBInfo", "SDBDebug", "SDBError");
		// Logger.getLogger returns one shared logger per name. The "Info", "Error" and "Debug"
		// suffixes keep the three loggers of this class apart from each other and from those of
		// XmlDocumentReader.
		infoLogger = Logger.getLogger(AppContext.class.getName() + "Info");
		infoLogger.addAppender(new InfoLogAppender());
		errorLogger = Logger.getLogger(AppContext.class.getName() + "Error");
		errorLogger.addAppender(new ErrorLogAppender());
		debugLogger = Logger.getLogger(AppContext.class.getName() + "Debug");
		debugLogger.addAppender(new DebugLogAppender());
	}

	/** The shared state; its mainWindow is this window once started. */
	public static AppState sharedState = new AppState();

	/** Status line; prints to standard output until the window binds it. */
	static StatusBar statusBar = new StatusBar();

	/** Welcome dialog shown on first run and when no domain exists. */
	public static JDialog welcomeDialog = null;

	/** Sort order of the sort button, set from ascendingCheck on explore. */
	public static boolean ascending = true;

	/** Help page on where to find the access keys. */
	static final String ACCESS_KEY_HELP_URL = "http://aws.amazon.com/security-credentials";

	// ---- login strip
	public JTextField accessKeyField = null;
	public JPasswordField secretKeyField = null;
	public JTextField nameField = null;
	public JButton goButton = null;
	public JButton quickConnectButton = null;
	public JPopupMenu quickConnectPopup = new JPopupMenu();
	public JMenuItem refreshMenuItem = null;
	public JMenuItem hiddenMenuItem = null;
	public Component activeComponent = null;
	/**
	 * Passed to XmlConfigManager.saveCredentials in saveEncryptedCredentials together with the
	 * typed password.
	 */
	public String encryptionKey = null;
	public String currentSecretKey = null;
	public boolean quickConnectRequested = false;
	public String currentQueryText = "";
	/**
	 * Starts at -1. Nothing in this class changes it.
	 */
	public long resultSetOffset = -1;
	public JPopupMenu copyPastePopup = null;

	// ---- session and regions
	public SimpleDBManager activeService = null;
	public JComboBox endpointCombo = null;
	public Vector regionEntries = new Vector();

	// ---- domain tree
	public JXTree domainTree = null;
	public ValueTreeNode domainTreeRoot = null;
	public JPopupMenu domainPopupMenu = null;
	public String pendingMessage = null;
	/**
	 * Every explore thread belongs to exploreThreads, and runQuery reads its activeCount to refuse
	 * a second query while one is still running.
	 */
	public ThreadGroup domainListThreads = new ThreadGroup("DomainList");
	public ThreadGroup exploreThreads = new ThreadGroup("Explore");
	/**
	 * Set elsewhere to ask for Create Domain. showWelcome's close handler and onTreeLoaded each
	 * clear it before opening the dialog, so the request is acted on once.
	 */
	public boolean createDomainPending = false;
	public JToolBar treeToolBar = null;
	public JButton createDomainButton = null;
	public JButton deleteDomainButton = null;
	public JButton refreshDomainButton = null;
	public JButton clearTreeButton = null;
	public JButton collapseTreeButton = null;

	// ---- query and results
	public JTextArea queryTextArea = null;
	public UndoManager undoManager = new UndoManager();
	public JButton runQueryButton = null;
	public JButton sortButton = null;
	public JButton nextButton = null;
	public JButton deleteButton = null;
	public JButton deleteItemsButton = null;
	public JButton uploadItemsButton = null;
	public JButton commentButton = null;
	public JButton tableStateButton = null;
	public JButton selectHelpButton = null;
	public JComboBox sortFieldCombo = null;
	public JCheckBox ascendingCheck = null;
	public JTextField maxResultsField = null;
	public JTextField domainNameField = null;
	public JTextField separatorField = null;
	public JLabel currentChargeLabel = null;
	/**
	 * Read by showTableState to say whether a Next page exists.
	 */
	public boolean hasNextResults = false;
	public TableView resultTable = null;
	public DefaultTableModel tableModel = null;
	public JTable dataTable = null;
	public JPanel resultsPanel = null;
	public TableCellEditor cellEditor = null;
	public JPopupMenu itemPopupMenu = null;
	public JMenuItem createItemRowItem = null;
	public JMenuItem updateItemRowItem = null;
	public JMenuItem deleteItemRowItem = null;
	public JButton importButton = null;
	public JButton exportButton = null;
	public JPopupMenu importPopupMenu = null;
	public JPopupMenu exportPopupMenu = null;
	/**
	 * startGridQueue clears both flags before it hands rows to a queue.
	 */
	public boolean editingEnabled = false;
	public boolean importStopped = false;

	// ---- child windows (one modal child at a time in pendingDialog)
	public JDialog pendingDialog = null;
	public JDialog exportDialog = null;
	public JDialog pageDialog = null;
	public JDialog credentialsDialog = null;
	public ProxySettingsDialog proxySettingsDialog = null;
	public QueueFrame tableHelper = new QueueFrame();

	// ---- misc
	public HelpLinks eventDispatcher = new HelpLinks();
	public JCheckBoxMenuItem debugCheckItem = null;
	public JButton tipOfDayButton = null;
	public JButton identityButton = null;
	/**
	 * Class.getResource returns null when the image is not on the class path, and buildUi then
	 * leaves the default frame icon.
	 */
	public URL iconUrl = AppContext.class.getResource("/images/chambalsdblogo16.png");
	JSplitPane mainSplit = null;
	JSplitPane querySplit = null;
	JProgressBar progressBar = null;
	ScrollingComboBox statusCombo = null;

	/**
	 * Sets only the title. The widgets are created by buildUi, which startApplication calls on the
	 * event thread.
	 */
	public AppContext() {
		super("AldeDex - SimpleDB Explorer");
	}

	// ------------------------------------------------------------ statics

	/**
	 * Shows msg in the status bar (or on standard output when there is no window). The third
	 * argument is not used.
	 */
	public static void setStatusMessage(String msg, boolean infoMsgReqd, int unused) {
		// The null third argument is passed to StatusBar.showStatus unchanged.
		statusBar.showStatus(msg, infoMsgReqd, null);
	}

	/**
	 * Builds and shows the main window, then starts the quick-connect loader, the tip of the day
	 * check and the version check. A second call does nothing.
	 */
	public static synchronized void startApplication() {
		// The method is synchronized and mainWindow is set inside the builder, so a concurrent or
		// repeated call finds it set and returns.
		if (sharedState.mainWindow != null) {
			return;
		}
		// regions added in Preferences, before the window lists the regions
		AddRegionPanel.loadSavedRegions();
		// the saved proxy settings, before anything connects
		ProxySettingsDialog.loadProxySettings();
		// The one-slot array lets the anonymous Runnable hand the new window back to this method,
		// because a local variable read from inside the Runnable must stay unchanged.
		final AppContext[] holder = new AppContext[1];
		Runnable builder = new Runnable() {
			public void run() {
				AppContext w = new AppContext();
				// mainWindow is published before buildUi runs, so classes that look up
				// sharedState.mainWindow while the widgets are being built already find this
				// window.
				sharedState.mainWindow = w;
				sharedState.tree = null;
				w.buildUi();
				// The tree and the result table go into sharedState only after buildUi has created
				// them.
				sharedState.tree = w.domainTree;
				sharedState.errorDialog = w.resultTable;
				w.setVisible(true);
				holder[0] = w;
			}
		};
		try {
			// Swing components must be built on the event dispatch thread. invokeAndWait blocks
			// this thread until the build is done and would fail if called from the event thread
			// itself, hence the direct run there.
			if (SwingUtilities.isEventDispatchThread()) {
				builder.run();
			} else {
				SwingUtilities.invokeAndWait(builder);
			}
		} catch (Exception e) {
			// A failed build includes the InvocationTargetException that invokeAndWait wraps
			// around a builder exception. None of the startup steps below run in that case.
			AppLog.logError("Exception while starting the main window.", e);
			return;
		}
		AppContext w = holder[0];
		// The config file is created before loadListSettings reads it, so a first run reads the
		// default PageSize of 100 and separator "|" just written.
		boolean firstRun = createConfigFile();
		w.loadListSettings();
		PreferencePanel.initPreferences("Debug");
		SdbUtils.loadDataPath();
		// The loader, the tip thread and the version check start only after the window exists,
		// because each of them is given the window or sharedState.
		new QuickConnectMenuLoader(w).start();
		TipOfTheDayDialog tipDialog = new TipOfTheDayDialog(w);
		tipDialog.configure(SdbConfig.tipsUrl, Constants.selectedRegionLabel, Constants.sdbConfigPath, "SDB", Constants.tipsFilePath);
		new BackgroundTaskThread(w, tipDialog).start();
		VersionChecker checker = new VersionChecker();
		checker.holder = sharedState;
		// A RuntimeException from the version check is only logged, so the welcome and the ready
		// message still follow.
		try {
			checker.checkVersion(false);
		} catch (RuntimeException e) {
			AppLog.logError("Exception while checking the version.", e);
		}
		// showWelcome(true) appears only when createConfigFile has just written a new file, which
		// makes it a first-run dialog.
		if (firstRun) {
			w.showWelcome(true);
		}
		setStatusMessage("AldeDex is ready. Enter your keys and press GO, or use Quick Connect.", true, 0);
	}

	/** Shows the saved page size and multi-value separator of the config file. */
	final void loadListSettings() {
		Document config = new XmlDocumentReader().loadDocument(configPath());
		// loadDocument returns null when the file is missing, unreadable or does not parse, and
		// the fields then keep their built-in values.
		if (config == null) {
			return;
		}
		// An empty or missing PageSize leaves the field's default of "100" in place; otherwise the
		// value is trimmed, so " 250 " becomes "250".
		String pageSize = SdbUtils.getNodeValue("/root/PageSize", config);
		if (pageSize != null && pageSize.length() != 0) {
			maxResultsField.setText(pageSize.trim());
		}
		// The separator is copied as read. If SdbUtils returns null, JTextField.setText(null)
		// clears the field.
		separatorField.setText(SdbUtils.getNodeValue("/root/separator", config));
	}

	/** Path of the config file of the selected region folder. */
	static String configPath() {
		// With the defaults "." and "config" + separator + "AldeDex.xml", this gives
		// "./config/AldeDex.xml" on Unix systems.
		return Constants.selectedRegionLabel + File.separator + Constants.sdbConfigPath;
	}

	/**
	 * Creates the config file as an empty root element when it is missing; true when it did.
	 */
	static boolean createConfigFile() {
		// An existing file is left untouched, and the method returns false, so user settings are
		// never overwritten.
		File config = new File(configPath());
		if (config.exists()) {
			return false;
		}
		try {
			// For "./config/AldeDex.xml" the parent is "./config". mkdirs creates it and any
			// missing folders above it.
			config.getParentFile().mkdirs();
			// The first entry of sharedState.regionNames becomes the saved Region. An empty region
			// list throws here, which is caught below, so no file is written and false is
			// returned.
			java.io.FileWriter writer = new java.io.FileWriter(config);
			// the settings the Preferences dialog, the Debug menu, the tips and the queues rewrite in place
			writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root><Region>" + sharedState.regionNames.get(0)
					+ "</Region><PageSize>100</PageSize><separator>|</separator><DataPath>" + new File(Constants.selectedDomainLabel).getCanonicalPath()
					+ "</DataPath><Debug>off</Debug><ShowTipOnStartUp>false</ShowTipOnStartUp>"
					+ "<QueueConfig><ParallelThreads>5</ParallelThreads><QueueContainerSize>100</QueueContainerSize>"
					+ "<QueueSettingRemember>false</QueueSettingRemember><withReplace>false</withReplace></QueueConfig></root>\n");
			writer.close();
			return true;
		} catch (Exception e) {
			// Any failure, including an empty region list or a folder that cannot be written, is
			// logged and reported as "not created", so startup continues without the welcome
			// dialog.
			AppLog.logError("Unable to create the config file " + config.getAbsolutePath(), e);
			return false;
		}
	}

	/** The saved entry's element text, or null when there is no such entry or element. */
	static String readAuthenticationValue(String name, String tag) {
		try {
			// A missing config file returns null before any parsing is attempted.
			if (!new File(configPath()).exists()) {
				return null;
			}
			// The file is parsed twice, once for all Name elements and once for all elements named
			// tag under Authentication. The two lists are then paired by position.
			NodeList names = XmlReader.readXmlTag(configPath(), "/root/Authentication/Name");
			NodeList values = XmlReader.readXmlTag(configPath(), "/root/Authentication/" + tag);
			if (names == null || values == null) {
				return null;
			}
			// The i-th Name is paired with the i-th tag element across every entry. The pairing is
			// right only when each entry carries the tag, and the loop stops at the shorter list.
			// When a name appears twice, the first entry wins.
			for (int i = 0; i < names.getLength() && i < values.getLength(); i++) {
				if (names.item(i).getTextContent().equals(name)) {
					return values.item(i).getTextContent();
				}
			}
		} catch (Exception e) {
			// Parse or XPath errors are logged and end in the same null as "not found".
			AppLog.logError("Unable to read " + tag + " of " + name + " from config.", e);
		}
		return null;
	}

	/**
	 * Reads the saved keys of name and decrypts them with key. Returns Akey, Skey and Name, or
	 * null (with a message when showErrors) when the key does not open them.
	 */
	public static Hashtable<String, String> getCredentials(String name, String key, boolean showErrors,
			boolean iamCaller) {
		// Both keys must be present. A missing one shows the "no saved credentials" message only
		// when showErrors is set, and returns null.
		String akey = readAuthenticationValue(name, "Akey");
		String skey = readAuthenticationValue(name, "Skey");
		if (akey == null || skey == null) {
			if (showErrors) {
				JOptionPane.showMessageDialog(sharedState.mainWindow, "No saved credentials found for " + name + ".");
			}
			return null;
		}
		try {
			// The same passphrase has to reproduce the key used by XmlConfigManager when the entry
			// was saved. A wrong passphrase makes decrypt throw, which lands in the catch below.
			Encryptor encryptor = new Encryptor(key);
			// Encryptor trims and Base64-decodes the stored text before decrypting it as UTF-8.
			String accessKey = encryptor.decrypt(akey);
			String secretKey = encryptor.decrypt(skey);
			if (accessKey == null || secretKey == null) {
				throw new IllegalArgumentException("decryption failed");
			}
			Hashtable<String, String> credentials = new Hashtable<String, String>();
			credentials.put("Akey", accessKey);
			credentials.put("Skey", secretKey);
			credentials.put("Name", name);
			return credentials;
		} catch (Exception e) {
			// catch (Exception) also receives the checked BadPaddingException that Encryptor
			// rethrows without declaring it.
			if (showErrors) {
				String message;
				// A protected entry points to a wrong password. An unprotected one was encrypted
				// with the machine name, so failing to open it points to a file copied from
				// another computer.
				if (isPasswordProtected(name)) {
					message = "Password is incorrect. Please enter the correct password.";
				} else {
					message = "Unable to read the saved credentials. The configuration file may have been created on another machine.";
				}
				JOptionPane.showMessageDialog(sharedState.mainWindow, message);
			}
			// The failure is logged at notice level even when no message is shown.
			AppLog.logNotice("Unable to decrypt credentials of " + name + ": " + e);
			return null;
		}
	}

	/** True when the saved entry of name was stored with a password. */
	public static boolean isPasswordProtected(String name) {
		String flag = readAuthenticationValue(name, "Password");
		// The check ignores case, so "TRUE" and "True" also count as protected. A missing Password
		// element counts as unprotected.
		return flag != null && flag.equalsIgnoreCase("true");
	}

	/**
	 * The key that opens a saved entry: the password the user types (null on cancel) when the
	 * entry is protected, else the machine name.
	 */
	public static String promptForKey(boolean passwordProtected) {
		return getCredentialsPassword(passwordProtected, sharedState.mainWindow);
	}

	public static String getCredentialsPassword(boolean passwordProtected, Component parent) {
		// An unprotected entry is opened with the sdbmachinename system property, which is null
		// when the launcher did not set it.
		if (!passwordProtected) {
			return System.getProperty("sdbmachinename");
		}
		JPasswordField passwordField = new JPasswordField(20);
		JOptionPane pane = new JOptionPane(new Object[] { new JLabel("Enter Password:"), passwordField },
				JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		JDialog dialog = pane.createDialog(parent, "Password");
		dialog.addComponentListener(new PasswordFocusAdapter(sharedState.mainWindow, passwordField));
		// The dialog is modal, so setVisible blocks until the user closes it, and the value can be
		// read right after.
		dialog.setVisible(true);
		dialog.dispose();
		Object value = pane.getValue();
		// getValue is null when the window is closed by its frame button. Only OK, whose value is
		// Integer 0, goes on.
		if (value == null || !value.equals(Integer.valueOf(JOptionPane.OK_OPTION))) {
			return null;
		}
		// OK with an empty field returns "", not null, so callers get an empty passphrase rather
		// than a cancel.
		return new String(passwordField.getPassword());
	}

	public static boolean credentialsExist(String name) {
		return AuthenticationStore.authenticationExists(name);
	}

	/** Disables GO and Quick Connect while a login runs; every failure path enables them again. */
	public static void prepareForLogin(AppContext w) {
		w.goButton.setEnabled(false);
		w.quickConnectButton.setEnabled(false);
	}

	public static void openAccessKeyHelp() {
		try {
			BrowserLauncher.openUrl(ACCESS_KEY_HELP_URL);
		} catch (Exception e) {
			AppLog.logError("Unable to open " + ACCESS_KEY_HELP_URL, e);
		}
	}

	public static Point getCenterLocation(int width, int height) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// With a 1920x1080 screen and a 1260x800 window this gives (330, 140). A window larger
		// than the screen gets negative values, which initializeUi clamps to 0.
		return new Point((screen.width - width) / 2, (screen.height - height) / 2);
	}

	// ------------------------------------------------------------ window

	final void buildUi() {
		// Closing the frame does nothing by itself; the listener below routes it to
		// ExitActionListener with a null event.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		final ExitActionListener exitListener = new ExitActionListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exitListener.actionPerformed(null);
			}
		});
		if (iconUrl != null) {
			setIconImage(new ImageIcon(iconUrl).getImage());
		}
		// The building order matters: the panels create the fields that setControlsEnabled,
		// setTreeToolBarEnabled and the split panes use. Calling those first would throw
		// NullPointerException.
		setJMenuBar(buildMenus());
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(buildLoginStrip(), BorderLayout.NORTH);

		JPanel treePanel = buildTreePanel();
		JPanel queryPanel = buildQueryPanel();
		// resultsPanel is kept as a field; the other panels live only in the split panes.
		resultsPanel = buildResultsPanel();
		querySplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, queryPanel, resultsPanel);
		mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, querySplit);
		getContentPane().add(mainSplit, BorderLayout.CENTER);
		getContentPane().add(buildStatusPanel(), BorderLayout.SOUTH);
		// Query and item controls start disabled until a domain is opened.
		setControlsEnabled(false);
		// Sizing and dividers are set once the split panes exist.
		initializeUi();
	}

	private JMenuBar buildMenus() {
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu("File");
		file.add(menuItem("Preferences...", new PreferencesActionListener(this)));
		file.add(menuItem("Database Connections...", new AddConnectionActionListener(this)));
		file.addSeparator();
		file.add(menuItem("Exit", new ExitActionListener(this)));
		bar.add(file);

		JMenu tools = new JMenu("Tools");
		JMenuItem iam = menuItem("Identity and Access Management...", new OpenIamFrameListener(this));
		tools.add(iam);
		debugCheckItem = new JCheckBoxMenuItem("Debug");
		// The Debug item starts checked only for a level of "on" or "true" in any letter case, the
		// same test XmlDocumentReader uses. A null level counts as off.
		debugCheckItem.setSelected(SdbConfig.logLevel != null
				&& (SdbConfig.logLevel.equalsIgnoreCase("on") || SdbConfig.logLevel.equalsIgnoreCase("true")));
		debugCheckItem.addActionListener(new DebugToggleActionListener(this));
		tools.add(debugCheckItem);
		tools.add(menuItem("Reset Layout", new ResetActionListener(this)));
		bar.add(tools);

		JMenu help = new JMenu("Help");
		help.add(menuItem("Online Documentation", new OnlineDocActionListener(this)));
		help.add(menuItem("How to Run a Query", new RunQueryHelpActionListener(this)));
		help.add(menuItem("Ask a Question", new AskQuestionActionListener(this)));
		help.add(menuItem("Contact Us", new ContactUsActionListener(this)));
		help.add(menuItem("Where are my Access Keys?", new ShutdownActionListener(this)));
		help.addSeparator();
		help.add(menuItem("Tips and Tricks", new TipsActionListener(this)));
		help.add(menuItem("Check for Updates", new VersionCheckActionListener(this)));
		help.add(menuItem("About", new AboutUsActionListener(this)));
		bar.add(help);
		return bar;
	}

	private static JMenuItem menuItem(String text, java.awt.event.ActionListener listener) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(listener);
		return item;
	}

	private static JButton button(String text, String tip, java.awt.event.ActionListener listener) {
		JButton b = new JButton(text);
		b.setMargin(new java.awt.Insets(2, 6, 2, 6));
		b.setToolTipText(tip);
		// A null listener lets the caller attach a mouse listener or a lambda instead.
		if (listener != null) {
			b.addActionListener(listener);
		}
		return b;
	}

	private JPanel buildLoginStrip() {
		JPanel strip = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
		strip.add(new JLabel("Access Key:"));
		accessKeyField = new JTextField(12);
		accessKeyField.addMouseListener(new TextFieldMouseListener(this));
		strip.add(accessKeyField);
		strip.add(new JLabel("Secret Key:"));
		secretKeyField = new JPasswordField(12);
		secretKeyField.addMouseListener(new SecondaryFieldMouseListener(this));
		strip.add(secretKeyField);
		strip.add(new JLabel("Name:"));
		nameField = new JTextField(6);
		nameField.addMouseListener(new ThirdFieldMouseListener(this));
		strip.add(nameField);
		goButton = button("GO", "Log in with these keys", new GoAction(this));
		strip.add(goButton);
		quickConnectButton = button("Quick Connect", "Log in with saved credentials", null);
		quickConnectButton.addMouseListener(new QuickConnectMouseListener(this));
		quickConnectButton.addKeyListener(new TypeAheadKeyListener(this));
		strip.add(quickConnectButton);
		JButton keyHelp = button("?", "Where do I find my access keys?", new ReloadTreeListener(this));
		keyHelp.setBorderPainted(false);
		strip.add(keyHelp);
		strip.add(new JLabel("Region:"));
		// The combo copies regionNames as it is at build time. startApplication loads the saved
		// regions before the window is built, so they appear here.
		endpointCombo = new JComboBox();
		for (int i = 0; i < sharedState.regionNames.size(); i++) {
			endpointCombo.addItem(sharedState.regionNames.get(i));
		}
		strip.add(endpointCombo);
		identityButton = button("IAM", "Identity and Access Management", new OpenIamFrameListener(this));
		// IAM stays off until doLogin enables it.
		identityButton.setEnabled(false);
		strip.add(identityButton);
		tipOfDayButton = button("Tip", "Tip of the day", new TipOfDayAction(this));
		strip.add(tipOfDayButton);

		// One popup serves all three key fields. showPopupMenu shows it at the click point of
		// whichever field was clicked.
		copyPastePopup = new JPopupMenu();
		copyPastePopup.add(menuItem("Copy", new TextFieldCopyListener(this)));
		copyPastePopup.add(menuItem("Paste", new TextFieldPasteListener(this)));
		return strip;
	}

	private JPanel buildTreePanel() {
		JPanel panel = new JPanel(new BorderLayout());
		treeToolBar = new JToolBar();
		treeToolBar.setFloatable(false);
		createDomainButton = button("Create", "Create Domain", new CreateDomainListener(this));
		deleteDomainButton = button("Delete", "Delete Domain", new DeleteDomainListener(this));
		refreshDomainButton = button("Refresh", "Refresh the tree", new RefreshTreeListener(this));
		clearTreeButton = button("Clear", "Clear the tree", new ClearTreeListener(this));
		collapseTreeButton = button("Collapse", "Collapse the tree", new CollapseTreeListener(this));
		treeToolBar.add(createDomainButton);
		treeToolBar.add(deleteDomainButton);
		treeToolBar.add(refreshDomainButton);
		treeToolBar.add(clearTreeButton);
		treeToolBar.add(collapseTreeButton);
		setTreeToolBarEnabled(false);
		panel.add(treeToolBar, BorderLayout.NORTH);

		domainTreeRoot = new ValueTreeNode("List of Domains", null, true);
		// With asksAllowsChildren set to true, a node built with allowsChildren shows as a folder
		// even before any domain is loaded under it.
		domainTree = new JXTree(new DefaultTreeModel(domainTreeRoot, true));
		domainTree.addTreeExpansionListener(new TreeExpansionHandler(this));
		domainTree.addMouseListener(new TreePopupMouseListener(this));
		domainTree.addTreeSelectionListener(new TreeSelectionLogger(this));
		panel.add(new JScrollPane(domainTree), BorderLayout.CENTER);

		// Explore, refresh, properties and item actions apply to the node the tree mouse listener
		// selected.
		domainPopupMenu = new JPopupMenu();
		domainPopupMenu.add(menuItem("Explore Domain", new ExploreDomainListener(this)));
		domainPopupMenu.add(menuItem("Refresh Domain", new RefreshDomainListener(this)));
		domainPopupMenu.add(menuItem("Domain Properties", new DomainPropertiesListener(this)));
		domainPopupMenu.add(menuItem("Put Attributes", new PutAttributeListener(this)));
		domainPopupMenu.add(menuItem("Search Item", new SearchItemListener(this)));
		domainPopupMenu.addSeparator();
		domainPopupMenu.add(menuItem("Create Domain", new CreateDomainListener(this)));
		domainPopupMenu.add(menuItem("Delete All Items", new DeleteAllItemsListener(this)));
		domainPopupMenu.add(menuItem("Delete Domain", new DeleteDomainListener(this)));
		return panel;
	}

	private JPanel buildQueryPanel() {
		JPanel panel = new DrawingDisabledPanel(this);
		panel.setLayout(new BorderLayout());
		queryTextArea = new JTextArea(4, 40);
		queryTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		queryTextArea.getDocument().addUndoableEditListener(new UndoEditListener(this));
		panel.add(new JScrollPane(queryTextArea), BorderLayout.CENTER);

		JToolBar bar = new JToolBar();
		bar.setFloatable(false);
		runQueryButton = button("Run", "Run the select query", new EnableSortActionListener(this));
		bar.add(runQueryButton);
		commentButton = button("/* */", "Comment or uncomment the selection", new CommentToggleListener(this));
		bar.add(commentButton);
		bar.add(button("Undo", "Undo", new QueryUndoAction(this)));
		bar.add(button("Redo", "Redo", new QueryRedoAction(this)));
		selectHelpButton = button("Help", "How to run a select query", new SelectQueryHelpListener(this));
		bar.add(selectHelpButton);
		bar.addSeparator();
		bar.add(new JLabel(" Sort by: "));
		sortFieldCombo = new JComboBox();
		sortFieldCombo.setMaximumSize(new Dimension(200, 26));
		bar.add(sortFieldCombo);
		ascendingCheck = new JCheckBox("Ascending", true);
		ascendingCheck.addActionListener(new MainFrameActionListener(this));
		bar.add(ascendingCheck);
		sortButton = button("Sort", "Sort by the chosen attribute", new SortByActionListener(this));
		bar.add(sortButton);
		// the item tools sit in a second row
		JToolBar items = new JToolBar();
		items.setFloatable(false);
		nextButton = button("Next", "Next page of results", new NextResultListener(this));
		items.add(nextButton);
		tableStateButton = button("State", "Rows listed", new TableStateListener(this));
		items.add(tableStateButton);
		importButton = button("Import", "Import items", null);
		importButton.addMouseListener(new PopupMouseListener(this));
		importPopupMenu = new JPopupMenu();
		// Each click builds a fresh panel and reads SdbConfig.domain at that moment, so the panel
		// works on the domain explored at the time.
		importPopupMenu.add(menuItem("Import CSV File", e -> openPanel("Import CSV File",
				new ImportCsvPanel(SdbConfig.domain), false)));
		importPopupMenu.add(menuItem("Import from MySQL", e -> openPanel("Import from Database",
				new DatabasePanel().createPanel(), false)));
		importPopupMenu.add(menuItem("Direct Cell Editing", e -> openPanel("Direct Cell Editing",
				new AutoNumberPanel(SdbConfig.domain), false)));
		items.add(importButton);
		exportButton = button("Export", "Export items", null);
		exportButton.addMouseListener(new AltPopupMouseListener(this));
		exportPopupMenu = new JPopupMenu();
		exportPopupMenu.add(menuItem("Export to XML", e -> openPanel("Export to XML", new ExportPanel(), true)));
		exportPopupMenu.add(menuItem("Export to CSV", e -> openPanel("Export to CSV", new CsvExportPanel(), true)));
		items.add(exportButton);
		deleteItemsButton = button("Delete Items", "Delete the checked items in the queue", null);
		deleteItemsButton.addActionListener(e -> startGridQueue(MenuAction.DELETE_ITEMS));
		items.add(deleteItemsButton);
		// deleteButton is another name for the Delete Items button, not a separate widget.
		deleteButton = deleteItemsButton;
		uploadItemsButton = button("Upload Items", "Upload the checked rows in the queue", null);
		uploadItemsButton.addActionListener(e -> startGridQueue(MenuAction.UPLOAD_MAINGRID));
		items.add(uploadItemsButton);
		// A 2x1 grid stacks the query toolbar above the item toolbar at equal height.
		JPanel bars = new JPanel(new java.awt.GridLayout(2, 1));
		bars.add(bar);
		bars.add(items);
		panel.add(bars, BorderLayout.NORTH);

		JPanel info = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 1));
		info.add(new JLabel("Domain:"));
		domainNameField = new JTextField(14);
		domainNameField.setEditable(false);
		info.add(domainNameField);
		info.add(new JLabel("Max results:"));
		// "100" holds until loadListSettings replaces it with the saved PageSize.
		maxResultsField = new JTextField("100", 4);
		info.add(maxResultsField);
		info.add(new JLabel("Separator:"));
		separatorField = new JTextField(2);
		separatorField.setEditable(false);
		info.add(separatorField);
		currentChargeLabel = new JLabel(" ");
		info.add(currentChargeLabel);
		panel.add(info, BorderLayout.SOUTH);
		return panel;
	}

	private JPanel buildResultsPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		resultTable = new TableView(true, 1, 1);
		dataTable = resultTable.getTable();
		tableModel = resultTable.getModel();
		// Created here but not installed on dataTable by this class.
		cellEditor = new ValueCellEditor();
		dataTable.addMouseListener(new TableMouseListener(this));
		panel.add(resultTable.getScrollPane(), BorderLayout.CENTER);

		itemPopupMenu = new JPopupMenu();
		createItemRowItem = menuItem("Create Item", new CreateItemRowAction(this));
		updateItemRowItem = menuItem("Update Item", new UpdateItemRowListener(this));
		deleteItemRowItem = menuItem("Delete Item", new DeleteItemRowAction(this));
		itemPopupMenu.add(createItemRowItem);
		itemPopupMenu.add(updateItemRowItem);
		itemPopupMenu.add(deleteItemRowItem);
		// The anonymous listener builds a new CreateAttributePanel for each use and hands it the
		// result table to add the column to.
		itemPopupMenu.add(menuItem("Add Attribute Column", new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				CreateAttributePanel panel = new CreateAttributePanel();
				panel.itemBrowser = resultTable;
				// The dialog is modal, so setVisible returns only after it closes.
				JDialog dialog = new JDialog(AppContext.this, "Add Attribute Column", true);
				dialog.getContentPane().add(panel);
				dialog.pack();
				dialog.setLocationRelativeTo(AppContext.this);
				dialog.setVisible(true);
			}
		}));
		return panel;
	}

	private JPanel buildStatusPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		statusCombo = new ScrollingComboBox();
		progressBar = new JProgressBar();
		progressBar.setPreferredSize(new Dimension(150, 18));
		panel.add(statusCombo, BorderLayout.CENTER);
		panel.add(progressBar, BorderLayout.EAST);
		panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// From here on, status messages go to the combo and progress bar instead of standard
		// output.
		statusBar.bind(progressBar, statusCombo);
		// AppLog messages are shown in the same status combo.
		AppLog.getInstance().setMessageDisplay(new MessageDisplay(statusCombo));
		return panel;
	}

	/** Restores the default size, place and divider positions. */
	public final void initializeUi() {
		// The default size is 1260x800, centred. Math.max keeps the top-left corner on screen when
		// the screen is smaller than the window.
		setSize(1260, 800);
		Point p = getCenterLocation(1260, 800);
		setLocation(Math.max(p.x, 0), Math.max(p.y, 0));
		// The null checks keep the method usable before the split panes exist. The dividers sit at
		// 345 pixels for the tree and 170 pixels for the query area.
		if (mainSplit != null) {
			mainSplit.setDividerLocation(345);
		}
		if (querySplit != null) {
			querySplit.setDividerLocation(170);
		}
		validate();
	}

	/** Shows the first-run welcome (startup true) or the no-domain dialog. */
	final void showWelcome(boolean startup) {
		final JOptionPane pane;
		JButton help = new JButton("Help");
		// The startup flag tells HelpLinkListener which of the two dialogs it serves.
		help.addActionListener(new HelpLinkListener(startup));
		if (startup) {
			JButton ok = new JButton("OK");
			ok.addActionListener(new ConfirmDialogListener(true));
			pane = new JOptionPane("Welcome to AldeDex. Enter your Access Key and Secret Key and press GO.",
					JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, new Object[] { ok, help });
		} else {
			JButton create = new JButton("Create");
			create.addActionListener(new ConfirmDialogListener(false));
			JButton cancel = new JButton("Cancel");
			cancel.addActionListener(new WelcomeDialogCancelListener());
			pane = new JOptionPane("There is no domain in this region. Do you want to create one?",
					JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, new Object[] { create, cancel, help });
		}
		Runnable show = new Runnable() {
			public void run() {
				// The dialog is created on the event thread and made non-modal, so setVisible
				// returns at once and invokeAndWait does not wait for the user.
				welcomeDialog = pane.createDialog(AppContext.this, "AldeDex");
				welcomeDialog.setModal(false);
				// Create (ConfirmDialogListener) asks for Create Domain once the dialog is gone
				welcomeDialog.addWindowListener(new java.awt.event.WindowAdapter() {
					public void windowClosed(java.awt.event.WindowEvent e) {
						// windowClosed arrives only after the dialog is disposed. The flag is
						// cleared before Create Domain opens, so the request is not repeated.
						if (createDomainPending) {
							createDomainPending = false;
							new CreateDomainListener(AppContext.this).actionPerformed(null);
						}
					}
				});
				welcomeDialog.setVisible(true);
			}
		};
		// Called from startApplication off the event thread and from onTreeLoaded, which may run
		// on it, so both paths are handled.
		if (SwingUtilities.isEventDispatchThread()) {
			show.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(show);
			} catch (Exception e) {
				AppLog.logError("Unable to show the welcome dialog.", e);
			}
		}
	}

	// ------------------------------------------------------------ progress

	public final void showProgressMessage(String message, boolean busy) {
		// The message also goes through setStatusMessage, so it prints to standard output before
		// the status bar is bound.
		setStatusMessage(message, true, 0);
		statusBar.setBusy(busy);
	}

	public final void startProgress(String message) {
		showProgressMessage(message, true);
	}

	public final void onProgressCompleted() {
		statusBar.setBusy(false);
	}

	public final void stopProgress() {
		onProgressCompleted();
	}

	public final void hideProgress() {
		restoreAfterError();
	}

	public final void reset() {
		restoreAfterError();
	}

	public final void resetView() {
		restoreAfterError();
	}

	public final void resetControls() {
		restoreAfterError();
	}

	/**
	 * hideProgress, reset, resetView and resetControls all end here: the busy state is cleared and
	 * the default cursor is restored.
	 */
	public final void restoreAfterError() {
		onProgressCompleted();
		onListCompleted();
	}

	public final void onListCompleted() {
		setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * After a region's domains are loaded: enables the tree toolbar, offers to create a domain when
	 * the tree holds none, and opens Create Domain when that was asked for.
	 */
	public final void onTreeLoaded() {
		setTreeToolBarEnabled(true);
		boolean anyDomain = false;
		// Region nodes sit under the root and domains under them. A region with at least one child
		// counts as having a domain; for example, regions with 0 and 3 domains give true.
		for (int i = 0; i < domainTreeRoot.getChildCount(); i++) {
			if (domainTreeRoot.getChildAt(i).getChildCount() > 0) {
				anyDomain = true;
			}
		}
		// With no domain in any region, the non-modal "create one?" dialog is offered.
		if (!anyDomain) {
			showWelcome(false);
		}
		// This runs even when the welcome dialog was just shown, because that dialog does not
		// block.
		if (createDomainPending) {
			createDomainPending = false;
			new CreateDomainListener(this).actionPerformed(null);
		}
	}

	final void setTreeToolBarEnabled(boolean enabled) {
		createDomainButton.setEnabled(enabled);
		deleteDomainButton.setEnabled(enabled);
		refreshDomainButton.setEnabled(enabled);
		clearTreeButton.setEnabled(enabled);
		collapseTreeButton.setEnabled(enabled);
	}

	/** Enables the controls that need an open domain. */
	public final void setControlsEnabled(boolean enabled) {
		runQueryButton.setEnabled(enabled);
		sortButton.setEnabled(enabled);
		nextButton.setEnabled(enabled);
		importButton.setEnabled(enabled);
		exportButton.setEnabled(enabled);
		deleteItemsButton.setEnabled(enabled);
		uploadItemsButton.setEnabled(enabled);
		commentButton.setEnabled(enabled);
		tableStateButton.setEnabled(enabled);
		sortFieldCombo.setEnabled(enabled);
		ascendingCheck.setEnabled(enabled);
		queryTextArea.setEditable(enabled);
	}

	/**
	 * Unboxing a null Boolean throws NullPointerException.
	 */
	public final void setControlsEnabled(Boolean enabled) {
		setControlsEnabled(enabled.booleanValue());
	}

	// ------------------------------------------------------------ tree

	/** Adds a node for every known region that the root does not hold yet. */
	public final void populateDomainTree() {
		for (int i = 0; i < sharedState.regionNames.size(); i++) {
			// Regions are added in regionNames order. Nodes already present are kept with their
			// loaded domains.
			String region = (String) sharedState.regionNames.get(i);
			if (TreeLoader.findChildNode(region, domainTreeRoot) == null) {
				domainTreeRoot.add(new ValueTreeNode(region, null, true));
			}
		}
		((DefaultTreeModel) domainTree.getModel()).reload();
	}

	public final ValueTreeNode findDomainNode(String region) {
		return TreeLoader.findChildNode(region, domainTreeRoot);
	}

	public final void clearTree() {
		// Clearing the selection with the nodes avoids a selection path that points at removed
		// nodes.
		domainTreeRoot.removeAllChildren();
		domainTree.clearSelection();
		((DefaultTreeModel) domainTree.getModel()).reload();
		// TreeUiRefresher is queued to run after the current event finishes.
		SwingUtilities.invokeLater(new TreeUiRefresher(this));
	}

	public final void collapseTree() {
		// Collapsing a row removes the rows below it from view. Going from the last row up keeps
		// the indices still to visit valid, and stopping above 0 leaves the root expanded.
		for (int row = domainTree.getRowCount() - 1; row > 0; row--) {
			domainTree.collapseRow(row);
		}
	}

	// ------------------------------------------------------------ login

	/** After authentication: the session becomes current and the tree shows the regions. */
	public final void doLogin() {
		// The static AppState.session becomes the logged-in service for the rest of the program.
		AppState.session = activeService;
		accessKeyField.setEditable(false);
		secretKeyField.setEditable(false);
		nameField.setEditable(false);
		identityButton.setEnabled(true);
		setTreeToolBarEnabled(true);
		// All region nodes are dropped first, so the tree is rebuilt fresh for the new account
		// rather than merged with the previous one.
		domainTreeRoot.removeAllChildren();
		populateDomainTree();
		// The null second argument is passed to TreeLoader along with the root; the loading itself
		// happens there.
		TreeLoader.startTreeLoad(domainTreeRoot, null);
		setStatusMessage("Logged in.", true, 0);
	}

	/** Rebuilds the quick-connect popup after credentials were written. */
	public final void startTreeLoader() {
		new QuickConnectMenuLoader(this).start();
	}

	/**
	 * Asks a password and stores the typed keys under the name, encrypted with it. File errors
	 * reach the caller.
	 */
	public final void saveEncryptedCredentials(AppContext w) throws Exception {
		JPasswordField passwordField = new JPasswordField(20);
		int option = JOptionPane.showConfirmDialog(w, new Object[] { new JLabel("Enter Password:"), passwordField },
				"Save With Password", JOptionPane.OK_CANCEL_OPTION);
		// The text is read before the check, so an empty password is treated like Cancel and
		// nothing is saved.
		String password = new String(passwordField.getPassword());
		if (option != JOptionPane.OK_OPTION || password.length() == 0) {
			setStatusMessage("Save credentials operation :- cancelled", true, 0);
			return;
		}
		// The keys are taken from window w and trimmed. Any exception from the save reaches the
		// caller, and the popup is then not rebuilt.
		new XmlConfigManager().saveCredentials(password, w.accessKeyField.getText().trim(),
				new String(w.secretKeyField.getPassword()).trim(), w.encryptionKey, true);
		startTreeLoader();
	}

	/** Reminder about old keys: nothing to remind of here. */
	public final void checkSecretKeyAge(String name) {
	}

	/** Shows the quick-connect popup under its button. */
	public final void showQuickConnectPopup() {
		Runnable show = new Runnable() {
			public void run() {
				// An empty popup has no entries to show, so only a hint goes to the status bar.
				if (quickConnectPopup.getComponentCount() == 0) {
					setStatusMessage("No saved credentials. Log in with GO and save them first.", true, 0);
					return;
				}
				quickConnectPopup.show(quickConnectButton, 0, quickConnectButton.getHeight());
				// the keys typed while the popup is open reach the button: typing arms the matching entry, a click on it connects
				quickConnectButton.requestFocusInWindow();
			}
		};
		// Off the event thread the popup is queued with invokeLater instead of waiting.
		if (SwingUtilities.isEventDispatchThread()) {
			show.run();
		} else {
			SwingUtilities.invokeLater(show);
		}
	}

	/** Arms the first popup entry whose text starts with prefix, ignoring case. */
	public final void searchForQuickConnect(String prefix) {
		// A null prefix arms nothing. An empty prefix arms the first menu item, because every text
		// starts with "".
		if (prefix == null) {
			return;
		}
		for (int i = 0; i < quickConnectPopup.getComponentCount(); i++) {
			Component c = quickConnectPopup.getComponent(i);
			// Non-menu components such as separators are skipped. Matching ignores case, so "pr"
			// arms "Production".
			if (c instanceof JMenuItem && ((JMenuItem) c).getText().toLowerCase().startsWith(prefix.toLowerCase())) {
				javax.swing.MenuSelectionManager.defaultManager().setSelectedPath(
						new javax.swing.MenuElement[] { quickConnectPopup, (JMenuItem) c });
				return;
			}
		}
	}

	/** Copy/paste popup of the key fields. */
	public final void showPopupMenu(Component c, MouseEvent e) {
		copyPastePopup.show(c, e.getX(), e.getY());
	}

	// ------------------------------------------------------------ query

	/** Shows an import or export panel in its own dialog; an export dialog is exportDialog. */
	final void openPanel(String title, java.awt.Component panel, boolean export) {
		// The dialog is non-modal, so several import or export panels may be open at once.
		JDialog dialog = new JDialog(this, title);
		dialog.getContentPane().add(panel);
		dialog.pack();
		dialog.setLocationRelativeTo(this);
		// Only the export dialog is remembered, and each new export replaces the previous
		// reference.
		if (export) {
			exportDialog = dialog;
		}
		dialog.setVisible(true);
	}

	/**
	 * Hands the checked grid rows of the explored domain to a queue: DELETE_ITEMS deletes those
	 * items, UPLOAD_MAINGRID puts their attribute columns.
	 */
	final void startGridQueue(final MenuAction action) {
		// The set of checked rows is rebuilt on each call. Column 0 holds the check box, and only
		// Boolean.TRUE counts, so with rows 0 and 2 checked the list becomes [0, 2].
		sharedState.databaseNames.clear();
		for (int row = 0; row < tableModel.getRowCount(); row++) {
			if (Boolean.TRUE.equals(tableModel.getValueAt(row, 0))) {
				sharedState.databaseNames.add(Integer.valueOf(row));
			}
		}
		// The domain is copied into a final local before the thread starts, so a later change of
		// SdbConfig.domain does not affect this queue.
		final Domain domain = SdbConfig.domain;
		if (domain == null || sharedState.databaseNames.isEmpty()) {
			JOptionPane.showMessageDialog(this, "Check the rows to process first.");
			return;
		}
		// Both flags are reset before the queue starts.
		editingEnabled = false;
		importStopped = false;
		pageDialog = new JDialog(this, "Queue");
		pageDialog.add(new JLabel(" The checked rows are being processed in the queue window. "));
		pageDialog.pack();
		pageDialog.setLocationRelativeTo(this);
		showProgressMessage("Opening queue...", true);
		// The launcher runs on its own thread so the event thread stays free while the queue
		// window opens.
		new Thread() {
			public void run() {
				QueueSettings settings = new QueueSettings();
				settings.setState(action);
				// The domain name is passed to setCharset, and the queue receives it through that
				// call.
				settings.setCharset(domain.getName());
				if (action == MenuAction.DELETE_ITEMS) {
					new BatchLauncher(settings, domain);
				} else {
					new UploadLauncher(settings, domain);
				}
			}
		}.start();
	}

	/** Runs the query of the query area on the explored domain. */
	public final void runQuery() {
		// The method returns without a message while an explore thread is running or no domain has
		// been explored.
		if (exploreThreads.activeCount() > 0 || SdbConfig.domain == null) {
			return;
		}
		sharedState.queryText = queryTextArea.getText();
		// The query text and the pending flag go into sharedState for RecordListerThread to pick
		// up.
		sharedState.queryPending = true;
		new RecordListerThread(SdbConfig.domain, false).start();
	}

	/** The ascending box sets the order the sort button uses. */
	public final void handleMainFrameAction() {
		ascending = ascendingCheck.isSelected();
	}

	public final void showTableState(boolean show) {
		int rows = resultTable.getModel().getRowCount();
		// For 100 rows with more available this reads "100 item(s) listed; more items are
		// available (Next)." The status bar gets it either way; the dialog only when show is true.
		String msg = rows + " item(s) listed" + (hasNextResults ? "; more items are available (Next)." : ".");
		if (show) {
			JOptionPane.showMessageDialog(this, msg);
		}
		setStatusMessage(msg, true, 0);
	}

	// ------------------------------------------------------------ app

	/** About dialog (the About menu). */
	public final void startDomainListing() {
		new AboutDialogThread(this).start();
	}

	public final void exitApplication() {
		dispose();
		// System.exit ends the JVM even while queue or loader threads are still running.
		System.exit(0);
	}

	/** Opens the value editor for a cell instead of editing in place. */
	final class ValueCellEditor extends AbstractCellEditor implements TableCellEditor {
		/**
		 * Editing never changes the cell through this editor: getCellEditorValue returns null, and
		 * editing is cancelled as soon as it starts.
		 */
		private static final long serialVersionUID = 1L;

		public Object getCellEditorValue() {
			return null;
		}

		/** Only a mouse on the cell opens the editor, not editCellAt after a save. */
		public boolean isCellEditable(java.util.EventObject e) {
			return e instanceof MouseEvent;
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
				int column) {
			// A null cell value is edited as the empty string.
			final String text = value == null ? "" : value.toString();
			// invokeLater lets JTable finish installing the editor before it is cancelled.
			// Cancelling inside this call would happen before the editor was installed.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					cancelCellEditing();
					ValueEditorPanel panel = new ValueEditorPanel(text);
					panel.showEditDialog(panel);
				}
			});
			// The label stands in the cell only until the queued cancel removes the editor.
			return new JLabel(text);
		}
	}
}
