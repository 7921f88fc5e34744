/*
 * Drives the IAM management frame end to end through its Swing widgets, while a separate AWS SDK
 * IAM client on the same test account creates the users, groups, policies and keys each case needs
 * and reads back what the frame changed. The cases run in their numbered order and share static
 * state: the one open IamPanel, the client, the account keys and names suffixed with the per-run
 * tag. Later cases rely on users and groups made earlier and on the frame staying open until case
 * 15 closes it. Setup logs in, puts the program's config file aside and opens the frame; teardown
 * puts the file back. Widget reads go through call on the event thread, clicks that may open a
 * dialog go through later, and waitFor polls each check for up to 30 s.
 */
package com.aldedex.main.iam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.aldedex.core.Constants;
import com.aldedex.main.AppContext;
import com.aldedex.main.TestLaunch;
import com.aldedex.main.XmlConfigManager;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.identitymanagement.AmazonIdentityManagementClient;
import com.amazonaws.services.identitymanagement.model.AccessKeyMetadata;
import com.amazonaws.services.identitymanagement.model.AddUserToGroupRequest;
import com.amazonaws.services.identitymanagement.model.CreateAccessKeyRequest;
import com.amazonaws.services.identitymanagement.model.CreateGroupRequest;
import com.amazonaws.services.identitymanagement.model.CreateUserRequest;
import com.amazonaws.services.identitymanagement.model.DeleteGroupRequest;
import com.amazonaws.services.identitymanagement.model.GetGroupRequest;
import com.amazonaws.services.identitymanagement.model.GetUserPolicyRequest;
import com.amazonaws.services.identitymanagement.model.Group;
import com.amazonaws.services.identitymanagement.model.ListAccessKeysRequest;
import com.amazonaws.services.identitymanagement.model.ListGroupsForUserRequest;
import com.amazonaws.services.identitymanagement.model.ListUserPoliciesRequest;
import com.amazonaws.services.identitymanagement.model.ListUsersRequest;
import com.amazonaws.services.identitymanagement.model.ListUsersResult;
import com.amazonaws.services.identitymanagement.model.PutGroupPolicyRequest;
import com.amazonaws.services.identitymanagement.model.PutUserPolicyRequest;
import com.amazonaws.services.identitymanagement.model.User;

/**
 * The IAM manager's jobs, each started from its button or pop-up item in the frame the main
 * window's IAM button opens, against the IAM stand-in. A second client on the test account
 * arranges the data and checks what the program changed.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class IamManagerTest {

	/**
	 * Per-run suffix that n appends to every name the tests create: the current time in ms modulo
	 * 100,000,000, written in base 36, so at most six characters. For example a remainder of
	 * 12345678 gives "7clzi", so n("ann") is "ann7clzi". Names from an earlier run differ unless
	 * that run had the same remainder, which recurs only every 100,000,000 ms, about 28 hours.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L, 36);
	/**
	 * Inline policy document used both as input and as the expected read-back; cases derive other
	 * documents by string replacement, e.g. replacing "Select" with "GetAttributes" turns the
	 * action into sdb:GetAttributes.
	 */
	private static final String DOC = "{\"Statement\":[{\"Effect\":\"Allow\",\"Action\":[\"sdb:Select\"],\"Resource\":\"*\"}]}";
	/**
	 * Access key id at index 0 and secret key at index 1, as TestLaunch.account parses them from
	 * the accounts file.
	 */
	private static String[] account;
	/**
	 * Works only on the server side, never on the widgets, so what it reads shows what the frame
	 * really did.
	 */
	private static AmazonIdentityManagementClient iam;
	/**
	 * Reassigned by openFrame, so after case 16 reopens the frame the helpers act on the new
	 * panel.
	 */
	private static IamPanel panel;
	/**
	 * The config file's bytes before setup, or null when it did not exist; closeIamFrame either
	 * writes them back or deletes the file the run created.
	 */
	private static byte[] savedConfig;

	@BeforeAll
	static void openIamFrame() throws Exception {
		TestLaunch.startApplication();
		// login returns at once when the main window's active service is already the session, so
		// this costs little when another class has logged in.
		TestLaunch.login();
		account = TestLaunch.account();
		iam = new AmazonIdentityManagementClient(new BasicAWSCredentials(account[0], account[1]));
		// ann and devs exist before the frame opens, so the first listing already holds them for
		// case 1.
		user("ann");
		group("devs", "ann");
		// no saved names, so the frame connects with the keys typed in the main window
		savedConfig = Files.exists(config()) ? Files.readAllBytes(config()) : null;
		// Read before deleting, so teardown can restore the file.
		Files.deleteIfExists(config());
		// Sets the fields again so they hold the test account's keys whether or not login had to
		// type them.
		edt(() -> {
			AppContext.sharedState.mainWindow.accessKeyField.setText(account[0]);
			AppContext.sharedState.mainWindow.secretKeyField.setText(account[1]);
		});
		openFrame();
		// Waits until the panel's task queue no longer reports a running "go" task, i.e. the
		// listing started by opening the frame has finished.
		waitFor("the listing", () -> !panel.taskQueue.isRunning("go"));
	}

	@Test
	@Order(1)
	void connectShowsAllUsersAndEachGroupWithItsMembers() throws Exception {
		// With typed keys the root shows the access key id; case 16 expects the saved name there
		// instead.
		assertEquals("Account : " + account[0], call(() -> panel.rootNode.toString()));
		assertTrue(children("Account:All Users").contains(n("ann")));
		assertEquals(List.of(n("ann")), children(n("devs")));
		// While connected, Go and the main window's IAM button are both off; the single
		// assertFalse fails if either is on.
		assertFalse(panel.goButton.isEnabled() || AppContext.sharedState.mainWindow.identityButton.isEnabled());
		assertTrue(panel.refreshButton.isEnabled());
	}

	@Test
	@Order(2)
	void connectWithAWrongKeyShowsTheProgramsError() throws Exception {
		// Logging out first re-enables Go, which a fresh connect needs.
		logout();
		String secret = call(() -> new String(AppContext.sharedState.mainWindow.secretKeyField.getPassword()));
		// Appending one character keeps the key id valid but breaks the signature, so the server
		// rejects the request.
		edt(() -> AppContext.sharedState.mainWindow.secretKeyField.setText(secret + "x"));
		try {
			// Posted with later so the test thread stays free to find and dispose the error
			// dialog, even if that dialog is modal.
			later(() -> panel.goButton.doClick());
			Window error = waitForDialog("signature");
			edt(error::dispose);
			waitFor("the failed listing", () -> !panel.taskQueue.isRunning("go"));
		} finally {
			// Restored in finally so later cases connect with the right secret even when a wait
			// above times out.
			edt(() -> AppContext.sharedState.mainWindow.secretKeyField.setText(secret));
		}
		// children returns an empty list when the All Users node is absent, so this holds both for
		// an empty tree and for one without ann.
		assertFalse(children("Account:All Users").contains(n("ann")));
		logout();
		go();
		assertTrue(children("Account:All Users").contains(n("ann")));
	}

	@Test
	@Order(3)
	void refreshListsNewUsersAndLogoutClearsTheTree() throws Exception {
		// bob is made behind the frame's back, so only the refresh can bring him into the tree.
		user("bob");
		refresh();
		assertTrue(children("Account:All Users").contains(n("bob")));
		logout();
		// Logout removes the whole tree from treePanel, not just its nodes.
		assertEquals(0, call(() -> panel.treePanel.getComponentCount()));
		assertTrue(panel.goButton.isEnabled());
		assertFalse(panel.refreshButton.isEnabled());
		// Reconnects so the following cases start with a filled tree.
		go();
	}

	@Test
	@Order(4)
	void doubleClickShowsTheInlinePoliciesOfAUserOrAGroup() throws Exception {
		iam.putUserPolicy(new PutUserPolicyRequest(n("ann"), "read", DOC));
		// The group gets a different action so its row cannot be mistaken for the user's.
		iam.putGroupPolicy(new PutGroupPolicyRequest(n("devs"), "team", DOC.replace("Select", "GetAttributes")));
		doubleClick(userNode(n("ann")));
		waitFor("the user's policy", () -> ownerShown(n("ann")));
		// Columns are policy name, owner, document and a flag that is "false" for a user's policy
		// and "true" for a group's.
		assertEquals(List.of("read", n("ann"), DOC, "false"), row(panel.usersTable, 0));
		doubleClick(groupNode(n("devs")));
		// ownerShown needs exactly one row owned by devs, so the wait cannot pass on ann's row
		// still being shown.
		waitFor("the group's policy", () -> ownerShown(n("devs")));
		assertEquals(List.of("team", n("devs"), DOC.replace("Select", "GetAttributes"), "true"), row(panel.usersTable, 0));
	}

	@Test
	@Order(5)
	void createUserJoinsTheCheckedGroupsAndCreateGroupAddsAGroup() throws Exception {
		// Made before the dialog opens, so its group table lists ops.
		group("ops");
		later(() -> buttons(panel, "Create User").doClick());
		CreateUserPanel create = find(CreateUserPanel.class);
		waitFor("the groups", () -> rowOf(create.groupTable, n("ops")) >= 0);
		edt(() -> create.nameField.setText(n("cara")));
		// Checks the ops row; the name field alone would create cara with no groups.
		toggle(create.groupTable, rowOf(create.groupTable, n("ops")));
		click(create, "Ok");
		waitFor("the dialog to close", () -> !create.isShowing());
		// Read from the server, so this proves the new user joined exactly the one checked group.
		assertEquals(List.of(n("ops")), groupsOf(n("cara")));

		later(() -> buttons(panel, "Create Group").doClick());
		IamEditPanel edit = find(IamEditPanel.class);
		// The group form's name field is found by its component name, not by its label.
		edt(() -> named(edit, "tf_Name").setText(n("qa")));
		click(edit, "Ok");
		waitFor("the dialog to close", () -> !edit.isShowing());
		assertEquals(n("qa"), iam.getGroup(new GetGroupRequest(n("qa"))).getGroup().getGroupName());
	}

	@Test
	@Order(6)
	void updateAndDeleteAUserAndAGroup() throws Exception {
		user("dan");
		user("eve");
		group("tmp");
		group("old");
		// Refresh so the four new nodes can be selected.
		refresh();
		// Renames dan to dave and moves him to the /staff/ path in one Ok.
		rename(userNode(n("dan")), panel.updateUserItem, n("dave"), "/staff/");
		// Finds dave's index in the full name list and reads the path at that index in the full
		// path list, both built by users() from all pages.
		assertEquals("/staff/", userPaths().get(userNames().indexOf(n("dave"))));
		rename(groupNode(n("old")), panel.updateGroupItem, n("new"), "/");
		assertEquals(n("new"), iam.getGroup(new GetGroupRequest(n("new"))).getGroup().getGroupName());

		select(userNode(n("eve")));
		later(() -> panel.deleteUserItem.doClick());
		// The pop-up item asks first; nothing is deleted until Yes is pressed in the pane whose
		// text contains "delete User".
		confirm("delete User", "Yes");
		waitFor("the user to go", () -> !userNames().contains(n("eve")));
		select(groupNode(n("tmp")));
		later(() -> panel.deleteGroupItem.doClick());
		confirm("delete Group", "Yes");
		// groupNames reads a single listGroups call, not following markers.
		waitFor("the group to go", () -> !groupNames().contains(n("tmp")));
	}

	@Test
	@Order(7)
	void okAppliesOnlyTheChangedMembershipsOfAUserAndOfAGroup() throws Exception {
		user("fay");
		user("gus");
		user("hal");
		// Start: fay is in g1 and g3, gus in g1, hal in no group.
		group("g1", "fay", "gus");
		group("g2");
		group("g3", "fay");
		refresh();

		select(userNode(n("fay")));
		later(() -> panel.addToGroupItem.doClick());
		UserGroupPanel groups = find(UserGroupPanel.class);
		waitFor("the groups", () -> rowOf(groups.groupTable, n("g3")) >= 0);
		// Column 0 holds the checked state as the strings "true" and "false", not as Boolean.
		assertEquals("true", groups.groupTable.getValueAt(rowOf(groups.groupTable, n("g1")), 0));
		assertEquals("false", groups.groupTable.getValueAt(rowOf(groups.groupTable, n("g2")), 0));
		toggle(groups.groupTable, rowOf(groups.groupTable, n("g2")));
		// Checks g2 and unchecks g3; g1 stays untouched, so only those two memberships may change.
		toggle(groups.groupTable, rowOf(groups.groupTable, n("g3")));
		click(groups, "Ok");
		waitFor("the dialog to close", () -> !groups.isShowing());
		// Expected after Ok: fay in g1 and g2, out of g3.
		assertEquals(List.of(n("g1"), n("g2")), groupsOf(n("fay")));

		select(groupNode(n("g1")));
		later(() -> panel.addUserItem.doClick());
		AddUsersToGroupPanel users = find(AddUsersToGroupPanel.class);
		waitFor("the users", () -> rowOf(users.userTable, n("hal")) >= 0);
		// Unchecks gus and checks hal; fay stays, so g1 should end with fay and hal.
		toggle(users.userTable, rowOf(users.userTable, n("gus")));
		toggle(users.userTable, rowOf(users.userTable, n("hal")));
		click(users, "Ok");
		waitFor("the dialog to close", () -> !users.isShowing());
		assertEquals(List.of(n("fay"), n("hal")), members(n("g1")));
	}

	@Test
	@Order(8)
	void accessKeysAreListedCreatedCopiedSetInactiveAndDeleted() throws Exception {
		user("ida");
		// The first key is made through the client, so the dialog must list a key it did not
		// create.
		String first = iam.createAccessKey(new CreateAccessKeyRequest().withUserName(n("ida"))).getAccessKey().getAccessKeyId();
		refresh();
		select(userNode(n("ida")));
		later(() -> panel.credentialsItem.doClick());
		AccessKeyPanel keys = find(AccessKeyPanel.class);
		// The combo box selects the existing key once the list has loaded.
		waitFor("the key list", () -> first.equals(keys.accessKeyCombo.getSelectedItem()));
		assertEquals("Active", keys.statusCombo.getSelectedItem());

		edt(() -> keys.statusCombo.setSelectedItem("Inactive"));
		click(keys, "Update");
		confirm("Updated successfully", "OK");
		// The server status is polled, since the success pane may show before the listing reflects
		// it.
		waitFor("the new status", () -> "Inactive".equals(keyStatus(n("ida"), first)));

		click(keys, "Create");
		// After Create the dialog shows the new secret and a copy button, and hides Create, Delete
		// and Update until it is closed.
		waitFor("the secret", () -> keys.copyButton.isVisible() && keys.secretKeyField.getPassword().length > 0);
		assertFalse(keys.createButton.isVisible() || keys.deleteButton.isVisible() || keys.updateButton.isVisible());
		String secret = new String(keys.secretKeyField.getPassword());
		click(keys, "Copy Secret Key");
		waitFor("the clipboard", () -> secret.equals(clipboard()));
		// ida now has two keys: the first one and the one the dialog created.
		assertEquals(2, keyCount(n("ida")));
		click(keys, "Close");
		waitFor("the dialog to close", () -> !keys.isShowing());

		later(() -> panel.credentialsItem.doClick());
		AccessKeyPanel again = find(AccessKeyPanel.class);
		// Reopened so the list holds both keys; the first is selected explicitly before Delete.
		waitFor("the key list", () -> again.accessKeyCombo.getItemCount() == 2);
		edt(() -> again.accessKeyCombo.setSelectedItem(first));
		click(again, "Delete");
		confirm("Deleted successfully", "OK");
		// keyStatus returns null when no key of the user has that id.
		waitFor("the key to go", () -> keyCount(n("ida")) == 1 && keyStatus(n("ida"), first) == null);
		click(again, "Close");
	}

	@Test
	@Order(9)
	void addEditAndDeleteAPolicyAndOtherServicesAreRefused() throws Exception {
		user("jo");
		refresh();
		later(() -> buttons(panel, "Add Policy").doClick());
		PolicyDialog add = find(PolicyDialog.class);
		edt(() -> add.policyNameField.setText("p1"));
		click(add, "User");
		// Retries setting the owner until the selection sticks, so the check passes only once the
		// combo box holds jo as its selected item after the User button filled it.
		waitFor("the owners", () -> call(() -> {
			add.ownerCombo.setSelectedItem(n("jo"));
			return n("jo").equals(add.ownerCombo.getSelectedItem());
		}));
		// A document naming another service must be refused.
		edt(() -> add.policyScriptPane.setText(DOC.replace("sdb:Select", "s3:GetObject")));
		click(add, "Ok");
		confirm("only Amazon Simple DB", "OK");
		// The refusal happens before anything is written: jo has no inline policy yet.
		assertTrue(policies(n("jo")).isEmpty());
		edt(() -> add.policyScriptPane.setText(DOC));
		click(add, "Ok");
		waitFor("the dialog to close", () -> !add.isShowing());
		// policy() URL-decodes the document, since GetUserPolicy returns it URL-encoded, so it can
		// be compared with DOC as typed.
		assertEquals(DOC, policy(n("jo"), "p1"));

		doubleClick(userNode(n("jo")));
		waitFor("the policy row", () -> ownerShown(n("jo")));
		// The pop-up edit works on the selected policy row, so row 0 is selected first.
		edt(() -> panel.usersTable.setRowSelectionInterval(0, 0));
		later(() -> panel.editPolicyItem.doClick());
		PolicyDialog edit = find(PolicyDialog.class);
		waitFor("the owner", () -> n("jo").equals(edit.ownerCombo.getSelectedItem()));
		// When editing, the name is fixed and only the document may change.
		assertFalse(edit.policyNameField.isEditable());
		String changed = DOC.replace("Select", "PutAttributes");
		edt(() -> edit.policyScriptPane.setText(changed));
		click(edit, "Ok");
		waitFor("the dialog to close", () -> !edit.isShowing());
		assertEquals(changed, policy(n("jo"), "p1"));

		// Deletes the policy row still selected from the edit step.
		later(() -> panel.deletePolicyItem.doClick());
		confirm("delete Policy", "Yes");
		waitFor("the policy to go", () -> policies(n("jo")).isEmpty());
	}

	@Test
	@Order(10)
	void policyHelpCopiesTheChosenTemplate() throws Exception {
		later(() -> buttons(panel, "Add Policy").doClick());
		PolicyDialog policy = find(PolicyDialog.class);
		click(policy, "Help");
		waitFor("the help", () -> policy.mainPanel.isShowing());
		// Choosing a statement fills templatePane with that statement's template.
		edt(() -> policy.desireStatementList.setSelectedValue("All actions for all resources", false));
		String template = call(() -> policy.templatePane.getText());
		assertTrue(template.contains("\"sdb:*\""));
		edt(() -> buttons(policy.mainPanel, "Copy").doClick());
		// Copy both closes the help panel and puts the template on the system clipboard.
		waitFor("the help to close", () -> !policy.mainPanel.isShowing());
		assertEquals(template, clipboard());
		click(policy, "Cancel");
		waitFor("the dialog to close", () -> !policy.isShowing());
	}

	@Test
	@Order(11)
	void feedbackOpensTheContactPageInTheBrowser() throws Exception {
		// The hosts file the tests run with lies in the stubs folder; its parent is used as the
		// default log location.
		Path stubs = Path.of(System.getProperty("jdk.net.hosts.file")).toAbsolutePath().getParent();
		// The browser launch is checked through a log that gets one line per opened address;
		// XDG_OPEN_LOG overrides its path.
		Path log = Path.of(System.getenv().getOrDefault("XDG_OPEN_LOG", stubs.resolve("work/opened-urls").toString()));
		// Counting lines first means an address logged by an earlier run cannot satisfy the wait.
		long before = Files.exists(log) ? Files.readAllLines(log).size() : 0;
		edt(() -> ((AbstractButton) byName(panel, "btn_FeedBack")).doClick());
		waitFor("the browser", () -> Files.exists(log) && Files.readAllLines(log).size() > before);
		List<String> lines = Files.readAllLines(log);
		// The last logged line must be the program's contact page.
		assertEquals("http://www.feedback.example/contactus.html", lines.get(lines.size() - 1));
	}

	@Test
	@Order(12)
	void usersAndGroupMembersAreListedOverSeveralPages() throws Exception {
		// Holds unsuffixed names, since group applies n to each member itself.
		String[] members = new String[120];
		for (int i = 0; i < 120; i++) {
			iam.createUser(new CreateUserRequest(n("page" + (1000 + i))));
			members[i] = "page" + (1000 + i);
		}
		// 120 members and more than 120 users, so both listings need more than one page from the
		// server.
		group("crowd", members);
		refresh();
		assertEquals(120, children(n("crowd")).size());
		List<String> listed = children("Account:All Users");
		// More than 120, because users from earlier cases are listed as well.
		assertTrue(listed.size() > 120);
		listed.removeIf(name -> !name.endsWith(RUN));
		List<String> expected = userNames();
		expected.removeIf(name -> !name.endsWith(RUN));
		// This run's users, compared in order with all pages of the server listing, so no page is
		// dropped or repeated.
		assertEquals(expected, listed);
		assertTrue(listed.contains(n("page1000")) && listed.contains(n("page1119")));
	}

	@Test
	@Order(13)
	void addUsersChecksTheMembersOfEveryPageAndIgnoresAReleaseBelowTheRows() throws Exception {
		select(groupNode(n("crowd")));
		later(() -> panel.addUserItem.doClick());
		AddUsersToGroupPanel users = find(AddUsersToGroupPanel.class);
		waitFor("the users", () -> rowOf(users.userTable, n("page1119")) >= 0);
		int member = rowOf(users.userTable, n("page1119"));
		// page1119 is in the last page of the group's members, so its row being checked shows that
		// members from every page were read.
		assertEquals("true", call(() -> users.userTable.getValueAt(member, 0)));
		// Visible text of all showing dialogs before the stray release, for comparison afterwards.
		String shown = shownText();
		later(() -> {
			Rectangle r = users.userTable.getCellRect(users.userTable.getRowCount() - 1, 0, true);
			// Releases the mouse 10 px below the last row's cell; since no row is there, the
			// listeners must change nothing.
			users.userTable.dispatchEvent(new MouseEvent(users.userTable, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
					r.x + r.width / 2, r.y + r.height + 10, 1, false, MouseEvent.BUTTON1));
		});
		// Empty invokeAndWait returns only after the event posted before it has run, so the
		// release has been handled.
		edt(() -> { });
		assertEquals(shown, shownText());
		click(users, "Cancel");
		waitFor("the dialog to close", () -> !users.isShowing());
	}

	@Test
	@Order(14)
	void groupsAreListedOverSeveralPages() throws Exception {
		List<String> many = new ArrayList<>();
		for (int i = 0; i < 101; i++) {
			many.add(n("many" + (1000 + i)));
			// 101 groups push the group listing past one page.
			iam.createGroup(new CreateGroupRequest(many.get(i)));
		}
		String last = n("many1100");
		try {
			refresh();
			// String.valueOf turns a missing node into "null", so the assertion fails with a
			// message instead of a NullPointerException.
			assertEquals(last, call(() -> String.valueOf(child(last))));

			later(() -> buttons(panel, "Add Policy").doClick());
			PolicyDialog policy = find(PolicyDialog.class);
			click(policy, "Group");
			// Flushes the event queue so the click posted by click has run before the combo box is
			// read.
			edt(() -> { });
			assertTrue(call(() -> ((javax.swing.DefaultComboBoxModel<?>) policy.ownerCombo.getModel()).getIndexOf(last) >= 0));
			click(policy, "Cancel");
			waitFor("the dialog to close", () -> !policy.isShowing());

			select(userNode(n("ann")));
			later(() -> panel.addToGroupItem.doClick());
			UserGroupPanel groups = find(UserGroupPanel.class);
			waitFor("the last group", () -> rowOf(groups.groupTable, last) >= 0);
			click(groups, "Cancel");
			waitFor("the dialog to close", () -> !groups.isShowing());

			later(() -> buttons(panel, "Create User").doClick());
			CreateUserPanel create = find(CreateUserPanel.class);
			waitFor("the last group", () -> rowOf(create.groupTable, last) >= 0);
			click(create, "Cancel");
			waitFor("the dialog to close", () -> !create.isShowing());
		} finally {
			// Deleted in finally, so even a failed check leaves no 101 groups for the remaining
			// cases.
			for (String name : many) {
				iam.deleteGroup(new DeleteGroupRequest(name));
			}
		}
	}

	@Test
	@Order(15)
	void closingTheFrameEnablesTheIamButtonAgain() throws Exception {
		// Sends the same closing event a window manager would.
		closeFrame();
		assertTrue(AppContext.sharedState.mainWindow.identityButton.isEnabled());
		// The frame's close handling clears the shared reference, which is why teardown checks it
		// for null.
		assertNull(AppContext.sharedState.iamFrame);
	}

	@Test
	@Order(16)
	void aSavedNameConnectsWithItsKeysAfterItsPassword() throws Exception {
		// Saves the keys under the name saved, protected by a password made unique per run.
		new XmlConfigManager().saveCredentials("pw" + RUN, account[0], account[1], n("saved"), true);
		openFrame();
		Window prompt = waitForDialog("Enter Password");
		edt(() -> {
			// The prompt's password field is found by type, being the only JPasswordField searched
			// for.
			search(prompt, JPasswordField.class).setText("pw" + RUN);
			buttons(prompt, "OK").doClick();
		});
		waitFor("the listing", () -> !panel.taskQueue.isRunning("go"));
		// Connected under the saved name, the root shows that name rather than the key id.
		assertEquals("Account : " + n("saved"), call(() -> panel.rootNode.toString()));
		assertTrue(children("Account:All Users").contains(n("ann")));
	}

	@AfterAll
	static void closeIamFrame() throws Exception {
		// Still open when case 16 reopened the frame, or when case 15 failed.
		if (AppContext.sharedState.iamFrame != null) {
			closeFrame();
		}
		if (savedConfig == null) {
			Files.deleteIfExists(config());
		} else {
			Files.write(config(), savedConfig);
		}
	}

	private static Path config() {
		// selectedRegionLabel is the run's home folder set by TestLaunch.behindGate, so the file
		// lives under this run's home.
		return Path.of(Constants.selectedRegionLabel, Constants.sdbConfigPath);
	}

	// ---- arrange and check through a second client

	private static String n(String name) {
		return name + RUN;
	}

	private static void user(String name) {
		// Each call creates a new user; running a case twice within one run would fail on the
		// existing name.
		iam.createUser(new CreateUserRequest(n(name)));
	}

	private static void group(String name, String... users) {
		iam.createGroup(new CreateGroupRequest(n(name)));
		for (String user : users) {
			iam.addUserToGroup(new AddUserToGroupRequest(n(name), n(user)));
		}
	}

	private static List<String> groupsOf(String user) {
		List<String> names = new ArrayList<>();
		// One call, without following markers.
		for (Group g : iam.listGroupsForUser(new ListGroupsForUserRequest(user)).getGroups()) {
			names.add(g.getGroupName());
		}
		return names;
	}

	private static List<String> members(String group) {
		List<String> names = new ArrayList<>();
		for (User u : iam.getGroup(new GetGroupRequest(group)).getUsers()) {
			names.add(u.getUserName());
		}
		return names;
	}

	private static List<User> users() {
		List<User> users = new ArrayList<>();
		String marker = null;
		// Follows the marker until the server returns none, collecting every page.
		do {
			ListUsersResult r = iam.listUsers(new ListUsersRequest().withMarker(marker));
			users.addAll(r.getUsers());
			marker = r.getMarker();
		} while (marker != null);
		return users;
	}

	private static List<String> userNames() {
		List<String> names = new ArrayList<>();
		users().forEach(u -> names.add(u.getUserName()));
		return names;
	}

	private static List<String> userPaths() {
		List<String> paths = new ArrayList<>();
		users().forEach(u -> paths.add(u.getPath()));
		return paths;
	}

	private static List<String> groupNames() {
		List<String> names = new ArrayList<>();
		iam.listGroups().getGroups().forEach(g -> names.add(g.getGroupName()));
		return names;
	}

	private static List<String> policies(String user) {
		return iam.listUserPolicies(new ListUserPoliciesRequest(user)).getPolicyNames();
	}

	private static String policy(String user, String name) throws Exception {
		return java.net.URLDecoder.decode(iam.getUserPolicy(new GetUserPolicyRequest(user, name)).getPolicyDocument(), "UTF-8");
	}

	private static int keyCount(String user) {
		return iam.listAccessKeys(new ListAccessKeysRequest().withUserName(user)).getAccessKeyMetadata().size();
	}

	private static String keyStatus(String user, String id) {
		for (AccessKeyMetadata k : iam.listAccessKeys(new ListAccessKeysRequest().withUserName(user)).getAccessKeyMetadata()) {
			if (k.getAccessKeyId().equals(id)) {
				return k.getStatus();
			}
		}
		return null;
	}

	// ---- the frame

	private static void openFrame() throws Exception {
		// Runs on the event thread and returns after the click, then takes the first IamPanel in
		// the frame the click registered.
		edt(() -> AppContext.sharedState.mainWindow.identityButton.doClick());
		panel = search(AppContext.sharedState.iamFrame, IamPanel.class);
	}

	private static void closeFrame() throws Exception {
		JFrame frame = AppContext.sharedState.iamFrame;
		// Waits on isDisplayable, which turns false only once the frame is disposed.
		edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		waitFor("the frame to close", () -> !frame.isDisplayable());
	}

	private static void go() throws Exception {
		edt(() -> panel.goButton.doClick());
		// Also waits for Refresh, which comes on only after a successful connect.
		waitFor("the listing", () -> !panel.taskQueue.isRunning("go") && panel.refreshButton.isEnabled());
	}

	private static void refresh() throws Exception {
		edt(() -> panel.refreshButton.doClick());
		waitFor("the refresh", () -> !panel.taskQueue.isRunning("refresh"));
	}

	private static void logout() throws Exception {
		edt(() -> buttons(panel, "Logout").doClick());
	}

	private static List<String> children(String parent) throws Exception {
		return call(() -> {
			List<String> names = new ArrayList<>();
			DefaultMutableTreeNode node = child(parent);
			// An absent parent node gives an empty list rather than an error.
			for (int i = 0; node != null && i < node.getChildCount(); i++) {
				names.add(node.getChildAt(i).toString());
			}
			return names;
		});
	}

	private static DefaultMutableTreeNode child(String name) {
		// Only the root's direct children are compared, by their text; both the All Users node and
		// group nodes sit there.
		for (int i = 0; panel.rootNode != null && i < panel.rootNode.getChildCount(); i++) {
			if (panel.rootNode.getChildAt(i).toString().equals(name)) {
				return (DefaultMutableTreeNode) panel.rootNode.getChildAt(i);
			}
		}
		return null;
	}

	private static DefaultMutableTreeNode userNode(String name) throws Exception {
		return call(() -> {
			DefaultMutableTreeNode all = child("Account:All Users");
			for (int i = 0; i < all.getChildCount(); i++) {
				if (all.getChildAt(i).toString().equals(name)) {
					return (DefaultMutableTreeNode) all.getChildAt(i);
				}
			}
			// Unlike groupNode, which returns null, a missing user fails at once; the
			// AssertionError leaves call wrapped by invokeAndWait.
			throw new AssertionError("no user node " + name);
		});
	}

	private static DefaultMutableTreeNode groupNode(String name) throws Exception {
		return call(() -> child(name));
	}

	/** Presses the mouse on the node, as a click (count 1) or double click (count 2) does. */
	private static void press(DefaultMutableTreeNode node, int count) throws Exception {
		later(() -> {
			JTree tree = panel.tree;
			TreePath path = new TreePath(node.getPath());
			// Scrolling first makes the row visible, so getPathBounds gives a rectangle to aim the
			// press at.
			tree.scrollPathToVisible(path);
			tree.setSelectionPath(path);
			Rectangle r = tree.getPathBounds(path);
			// Pressing 5 px in from the row's left edge at half its height lands on the node
			// label; the click count tells single from double click.
			MouseEvent e = new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + r.height / 2, count, false, MouseEvent.BUTTON1);
			tree.dispatchEvent(e);
		});
	}

	/** True when the policy table shows exactly one row, owned by owner. */
	private static boolean ownerShown(String owner) throws Exception {
		return call(() -> panel.usersTable.getRowCount() == 1 && owner.equals(panel.usersTable.getModel().getValueAt(0, 1)));
	}

	private static void select(DefaultMutableTreeNode node) throws Exception {
		press(node, 1);
	}

	private static void doubleClick(DefaultMutableTreeNode node) throws Exception {
		press(node, 2);
	}

	private static void rename(DefaultMutableTreeNode node, AbstractButton item, String newName, String path) throws Exception {
		select(node);
		later(item::doClick);
		IamEditPanel edit = find(IamEditPanel.class);
		edt(() -> {
			named(edit, "tf_Name").setText(newName);
			named(edit, "tf_Path").setText(path);
		});
		click(edit, "Ok");
		waitFor("the dialog to close", () -> !edit.isShowing());
	}

	// ---- Swing

	private static void edt(Runnable r) throws Exception {
		// Must be called off the event thread, since invokeAndWait throws when called on it.
		SwingUtilities.invokeAndWait(r);
	}

	private static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/**
	 * Runs c on the event thread and hands back its result or rethrows its exception on the
	 * calling thread.
	 */
	private static <T> T call(Callable<T> c) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		edt(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				// Any Exception is rethrown as itself below; Errors are not caught here and reach
				// the caller wrapped by invokeAndWait.
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	interface Check {
		/**
		 * Like BooleanSupplier but allowed to throw, so checks can use call directly.
		 */
		boolean ok() throws Exception;
	}

	private static void waitFor(String what, Check check) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		// The check runs before the deadline test, so it is tried at least once even when it first
		// passes late.
		while (!check.ok()) {
			if (System.currentTimeMillis() > end) {
				// The failure lists the text of every showing dialog, which exposes an unexpected
				// error pane.
				throw new AssertionError("timed out waiting for " + what + "; windows say: " + shownText());
			}
			Thread.sleep(50);
		}
	}

	/** Waits for a showing component of the type in any window. */
	private static <T extends Component> T find(Class<T> type) throws Exception {
		AtomicReference<T> found = new AtomicReference<>();
		waitFor(type.getSimpleName(), () -> {
			found.set(call(() -> {
				for (Window w : Window.getWindows()) {
					// Skips hidden windows and requires the found component itself to be showing,
					// so a closed dialog's panel is not returned.
					T t = w.isShowing() ? search(w, type) : null;
					if (t != null && t.isShowing()) {
						return t;
					}
				}
				return null;
			}));
			return found.get() != null;
		});
		return found.get();
	}

	private static <T extends Component> T search(Component c, Class<T> type) {
		// Depth-first, checking c itself before its children, so the outermost match wins.
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T t = search(child, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	private static List<Component> all(Component c, List<Component> into) {
		// Pre-order: each component is added before its children.
		into.add(c);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				all(child, into);
			}
		}
		return into;
	}

	private static Component byName(Container in, String name) {
		for (Component c : all(in, new ArrayList<>())) {
			// First component in pre-order whose getName equals name.
			if (name.equals(c.getName())) {
				return c;
			}
		}
		throw new AssertionError("no component " + name);
	}

	private static JTextComponent named(Container in, String name) {
		return (JTextComponent) byName(in, name);
	}

	private static AbstractButton buttons(Container in, String text) {
		for (Component c : all(in, new ArrayList<>())) {
			// Menu items are AbstractButtons too, so pop-up items can match by their text.
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static void click(Container in, String text) {
		// Posted with later, so a modal dialog opened by the click cannot block the test thread.
		later(() -> buttons(in, text).doClick());
	}

	/** Releases the mouse on the check box cell of the row, which the panels' listeners toggle. */
	private static void toggle(JTable table, int row) throws Exception {
		edt(() -> {
			// Aims at the centre of column 0; for row 2 with 16 px rows starting at y 0, the
			// release lands at y 40.
			Rectangle r = table.getCellRect(row, 0, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
					r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
		});
	}

	private static int rowOf(JTable table, String name) throws Exception {
		return call(() -> {
			for (int i = 0; i < table.getRowCount(); i++) {
				// Column 1 holds the name, column 0 the checked state.
				if (name.equals(table.getValueAt(i, 1))) {
					return i;
				}
			}
			return -1;
		});
	}

	private static List<Object> row(JTable table, int row) throws Exception {
		return call(() -> {
			List<Object> cells = new ArrayList<>();
			// Reads the model, not the view, so column order and count are the model's.
			for (int i = 0; i < table.getModel().getColumnCount(); i++) {
				cells.add(table.getModel().getValueAt(row, i));
			}
			return cells;
		});
	}

	private static String clipboard() throws Exception {
		// Read on the event thread and cast as text; only the string flavor is asked for.
		return call(() -> (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	private static String text(Window w) {
		StringBuilder sb = new StringBuilder();
		for (Component c : all(w, new ArrayList<>())) {
			if (c instanceof JTextComponent) {
				sb.append(((JTextComponent) c).getText()).append(' ');
			} else if (c instanceof JLabel) {
				sb.append(((JLabel) c).getText()).append(' ');
			} else if (c instanceof JOptionPane && ((JOptionPane) c).getMessage() instanceof String) {
				sb.append(((JOptionPane) c).getMessage()).append(' ');
			}
		}
		return sb.toString();
	}

	private static String shownText() throws Exception {
		return call(() -> {
			StringBuilder sb = new StringBuilder();
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing()) {
					// Each showing dialog's text is wrapped in brackets so several dialogs stay
					// apart in the output.
					sb.append('[').append(text(w)).append(']');
				}
			}
			return sb.toString();
		});
	}

	/** Waits for a showing dialog whose text holds the words (ignoring case). */
	private static Window waitForDialog(String words) throws Exception {
		AtomicReference<Window> found = new AtomicReference<>();
		waitFor("a dialog saying " + words, () -> {
			found.set(call(() -> {
				for (Window w : Window.getWindows()) {
					// Case-insensitive substring match; the first matching dialog in
					// Window.getWindows order is returned.
					if (w instanceof Dialog && w.isShowing() && text(w).toLowerCase().contains(words.toLowerCase())) {
						return w;
					}
				}
				return null;
			}));
			return found.get() != null;
		});
		return found.get();
	}

	/** Answers the showing option pane whose message holds the words with the button of that text. */
	private static void confirm(String words, String answer) throws Exception {
		Window pane = waitForDialog(words);
		// Clicked through invokeAndWait, since the pane is already up and only needs its answer.
		edt(() -> buttons(pane, answer).doClick());
		// Waiting for the pane to hide keeps the next step from seeing it as still open.
		waitFor("the question to close", () -> !pane.isShowing());
	}
}
