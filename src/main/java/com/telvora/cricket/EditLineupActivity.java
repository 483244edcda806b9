/*
 * Shows the profile's starting players and bench as rows of cards, and lets the user reorder
 * starters, swap players with the bench and choose who bowls before saving the result as the
 * team's lineup. loadLineup reads the profile from ChallengeManager and fills slots, a live copy
 * changed by the row buttons, and originalSlots, a snapshot that hasChanges compares against. Each
 * row button carries an action code and a row index in its view tags, and onClick dispatches on
 * them to move, delete, add or toggle bowling. Each of these actions updates both the slots array
 * and the row views, so slot i stays matched to row i of squadMembersLayout. The edit button
 * switches between view and edit mode, and leaving edit mode runs saveLineup, which validates the
 * lineup, stores a new TeamLineup on the profile and reloads.
 */
package com.telvora.cricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.resources.DimenResources;
import com.app.resources.StringRes;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.CricketUtils;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.Player;
import com.telvora.cricket.match.Player2;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.TeamLineup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditLineupActivity extends Activity implements View.OnClickListener {
    /**
     * Action codes stored under the tag_what view tag of each row button and Bowls box; onClick
     * switches on them, and the row index sits under tag_position.
     */
    private static final int ACTION_MOVE_DOWN = 127;
    private static final int ACTION_MOVE_UP = 126;
    private static final int ACTION_RESERVED = 125;
    private static final int ACTION_DELETE = 128;
    private static final int ACTION_ADD = 129;
    private static final int ACTION_BOWL_TOGGLE = 130;

    private static final String TAG = EditLineupActivity.class.getSimpleName();

    private TextView teamNameText;
    private TextView leagueNameText;
    private TextView lineupTypeText;
    private ImageView teamPlayerImage;

    /**
     * Fills the skill part of each inflated row for the current league.
     */
    private PlayerSkillsRenderer rowBinder;
    private ChallengeManager manager;
    private TextView titleText;
    private ImageButton editButton;
    /**
     * One LayoutParams object shared by every starter and bench row, with its bottom margin set in
     * onCreate.
     */
    private LinearLayout.LayoutParams cardLayoutParams;
    private Button computerTeamButton;
    private View squadLayout;
    /**
     * team, league and userTeam are read again from the manager on every loadLineup, so they
     * follow the last saved strategy.
     */
    private Team team;
    private League league;
    private Player2 userTeam;
    private TeamLineup lineup;

    /**
     * List of the players in the lineup.
     */
    private List starters;

    /**
     * List of the bowlers in this lineup.
     */
    private List bowlers;

    /**
     * List of players on the bench.
     */
    private List bench;

    /**
     * Contains the starting slots and bowler state.
     */
    private LineupSnapshot[] originalSlots;

    /**
     * Contains the actual player slots and bowler states.
     */
    private LineupSnapshot[] slots;

    /**
     * Root layout containing all of the lineup items.
     */
    private View viewLineupLayout;

    /**
     * Scroller containing the lineup view.
     */
    private View scroller;
    
    /**
     * True if we're editing, false if not.
     */
    private boolean editing;
    
    /**
     * LinearLayout holding all children for squad members. 
     */
    private LinearLayout squadMembersLayout;
    
    /**
     * LinearLayout holding all children for bench members. 
     */
    private LinearLayout benchMembersLayout;

    /**
     * Writes to the layout's own title view because onCreate removes the window title bar;
     * titleText must be wired before this is called.
     */
    @Override
    public void setTitle(CharSequence s) {
        titleText.setText(s);
    }

    /**
     * Edit button handler: the first press enters edit mode, and a later press returns to view
     * mode only when saveLineup succeeds, so a failed check keeps the user editing with their
     * changes intact.
     */
    public void onEdit(View view) {
        if (!editing) {
            enterEditMode();
        } else {
            if (saveLineup()) {
                exitEditMode();
            }
        }
    }

    /**
     * Rebuilds every starter and bench row from the starters and bench lists, with the edit
     * buttons shown only when enabled is true.
     */
    private void setEditMode(boolean enabled) {
        if (enabled) {
            setTitle(getString(StringRes.edit_lineup));
            lineupTypeText.setText(StringRes.custom_lineup);
            lineupTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            computerTeamButton.setVisibility(View.VISIBLE);
        } else {
            setTitle(getString(StringRes.view_lineup));
            updateTypeLabel();
            computerTeamButton.setVisibility(View.GONE);
            updateTypeLabel();
        }
        // Clearing first is required because addStarterCard inserts at index pos, and any leftover
        // rows would shift the new ones.
        squadMembersLayout.removeAllViews();
        benchMembersLayout.removeAllViews();
        int count = 0;
        for (Object o : starters) {
            addStarterCard(enabled, count, (Player) o);
            count++;
        }
        count = 0;
        for (Object o : bench) {
            addBenchCard(enabled, count, (Player) o);
            count++;
        }
        this.scroller.scrollTo(0, 0);
    }

    /**
     * Shows the edit icon, re-enables the button and rebuilds the rows read-only.
     */
    private void exitEditMode() {
        Drawable d = getResources().getDrawable(com.app.resources.DrawableIds.edit);
        d.setColorFilter(IDENTITY_FILTER);
        this.editButton.setImageDrawable(d);
        this.editing = false;
        editButton.setVisibility(View.VISIBLE);
        editButton.setEnabled(true);
        this.setEditMode(false);
    }

    /**
     * Swaps in the save icon but hides the button; onClick makes it visible again on the first row
     * action, so Save appears only after the user has acted on a row.
     */
    private void enterEditMode() {
        this.editing = true;
        this.editButton.setVisibility(View.INVISIBLE);
        Drawable d = getResources().getDrawable(com.app.resources.DrawableIds.save);
        d.setColorFilter(IDENTITY_FILTER);
        this.editButton.setImageDrawable(d);
        this.setEditMode(true);
    }

    /**
     * Inflates one starter row and inserts it at index pos of squadMembersLayout, so pos must not
     * exceed the current child count. The Bowls box and the move and delete buttons carry pos and
     * an action code in their tags for onClick.
     */
    private void addStarterCard(boolean editable, int pos, Player p) {
        ViewGroup row = (ViewGroup) this.getLayoutInflater().inflate(com.app.resources.LayoutRes.lineup_lineitem, null);
        TextView text = (TextView) row.findViewById(com.app.resources.ViewIds.player_position_number);
        text.setText("" + (pos + 1));
        text = (TextView) row.findViewById(com.app.resources.ViewIds.player_name_text);
        text.setText(p.name.toUpperCase());
        text = (TextView) row.findViewById(com.app.resources.ViewIds.player_role_text);
        // Any role whose name contains BATSMAN shows as BATSMAN, and underscores become spaces, so
        // a name such as A_B shows as A B.
        String roleName = p.role.toString().toUpperCase();
        if (roleName.contains("BATSMAN")) {
            roleName = "BATSMAN";
        }
        roleName = roleName.replace("_", " ");
        text.setText(roleName);
        
        CheckBox willBowlCheckbox = (CheckBox) row.findViewById(com.app.resources.ViewIds.will_bowl_check);
        willBowlCheckbox.setTag(com.app.resources.ViewIds.tag_position, pos);
        willBowlCheckbox.setTag(com.app.resources.ViewIds.tag_what, ACTION_BOWL_TOGGLE);
        willBowlCheckbox.setOnClickListener(this);

        rowBinder.showPlayerSkills(row, p, league);
        // The box starts from membership in the loaded bowlers list; later ticks live only in the
        // slot's willBowl.
        boolean isBowler = bowlers.contains(p);
        willBowlCheckbox.setChecked(isBowler);
        willBowlCheckbox.setVisibility(View.VISIBLE);
        // Disabled outside edit mode, so the tick is shown but cannot be changed.
        willBowlCheckbox.setEnabled(editable);

        View moveUp = row.findViewById(com.app.resources.ViewIds.move_up_button);
        View moveDown = row.findViewById(com.app.resources.ViewIds.move_down_button);
        View delete = row.findViewById(com.app.resources.ViewIds.delete_player_button);
        View add = row.findViewById(com.app.resources.ViewIds.add_player_button);
        
        moveUp.setTag(com.app.resources.ViewIds.tag_position, pos);
        moveUp.setTag(com.app.resources.ViewIds.tag_what, ACTION_MOVE_UP);
        moveUp.setOnClickListener(this);

        moveDown.setTag(com.app.resources.ViewIds.tag_position, pos);
        moveDown.setTag(com.app.resources.ViewIds.tag_what, ACTION_MOVE_DOWN);
        moveDown.setOnClickListener(this);

        delete.setTag(com.app.resources.ViewIds.tag_position, pos);
        delete.setTag(com.app.resources.ViewIds.tag_what, ACTION_DELETE);
        delete.setOnClickListener(this);

        View frame = row.findViewById(com.app.resources.ViewIds.add_delete_frame);
        if (editable ) {
            frame.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            add.setVisibility(View.INVISIBLE);
            // The first row hides Move up and row index 10 hides Move down, because those moves
            // would leave the 0..10 range that getCardView and getCardParentFrame accept.
            if (pos == 0) {
                moveUp.setVisibility(View.INVISIBLE);
            } else if (pos == 10) {
                moveDown.setVisibility(View.INVISIBLE);
            } else {
                moveUp.setVisibility(View.VISIBLE);
                moveUp.setVisibility(View.VISIBLE);
            }
        } else {
            frame.setVisibility(View.INVISIBLE);
            moveUp.setVisibility(View.INVISIBLE);
            moveDown.setVisibility(View.INVISIBLE);
        }
        this.squadMembersLayout.addView(row, pos, cardLayoutParams);
    }

    /**
     * Builds a bench row and appends it to the end of benchMembersLayout; pos is used only for the
     * shown number and the Add button tag, so callers pass the row's final index. Only Add is
     * wired, and the Bowls box is shown without tags or a listener.
     */
    private void addBenchCard(boolean editable, int pos, Player p) {
        ViewGroup row = (ViewGroup) this.getLayoutInflater().inflate(com.app.resources.LayoutRes.lineup_lineitem, null);
        TextView text = (TextView) row.findViewById(com.app.resources.ViewIds.player_position_number);
        text.setText("" + (pos + 1));
        text = (TextView) row.findViewById(com.app.resources.ViewIds.player_name_text);
        text.setText(p.name.toUpperCase());
        text = (TextView) row.findViewById(com.app.resources.ViewIds.player_role_text);
        String roleName = p.role.toString().toUpperCase();
        if (roleName.contains("BATSMAN")) {
            roleName = "BATSMAN";
        }
        roleName = roleName.replace("_", " ");
        CheckBox willBowl = (CheckBox) row.findViewById(com.app.resources.ViewIds.will_bowl_check);
        willBowl.setVisibility(View.VISIBLE);
        text.setText(roleName);
        rowBinder.showPlayerSkills(row, p, league);
        View add = row.findViewById(com.app.resources.ViewIds.add_player_button);
        View delete = row.findViewById(com.app.resources.ViewIds.delete_player_button);
        View moveUp = row.findViewById(com.app.resources.ViewIds.move_up_button);
        View moveDown = row.findViewById(com.app.resources.ViewIds.move_down_button);

        add.setTag(com.app.resources.ViewIds.tag_position, pos);
        add.setTag(com.app.resources.ViewIds.tag_what, ACTION_ADD);
        add.setOnClickListener(this);

        View frame = row.findViewById(com.app.resources.ViewIds.add_delete_frame);
        if (editable) {
            frame.setVisibility(View.VISIBLE);
            delete.setVisibility(View.INVISIBLE);
            add.setVisibility(View.VISIBLE);
        } else {
            frame.setVisibility(View.INVISIBLE);
        }
        moveUp.setVisibility(View.INVISIBLE);
        moveDown.setVisibility(View.INVISIBLE);
        this.benchMembersLayout.addView(row, cardLayoutParams);
    }

    /**
     * Removes only the card view from the row at position, leaving the empty row and its buttons
     * in place so rows and slots keep their indexes. The slot becomes null, which findEmptySlot,
     * hasChanges and validateLineup treat as an empty place, and the player is appended to the
     * bench as an editable row.
     */
    private void deleteSlot(View v, int position) {
        LineupSnapshot slot = getSlot(position);
        View card = getCardView(position);
        ViewGroup parent = (ViewGroup) card.getParent();
        parent.removeView(card);
        slots[position] = null;
        // add back to bench.
        int pos = benchMembersLayout.getChildCount();
        addBenchCard(true, pos, slot.player);
        bench.add(pos, slot.player);
    }

    /**
     * Moves bench player selectedPos into the lowest empty starter slot: the empty row is replaced
     * by a new starter row at the same index, the bench row is removed, and the remaining bench
     * rows are renumbered.
     */
    private void addFromBench(View v, int selectedPos) {
        int openSlot = findEmptySlot();
        if (openSlot != -1) {
            Player p = (Player) bench.get(selectedPos);
            Log.d(TAG, "Player " + p.name);
            squadMembersLayout.removeViewAt(openSlot);
            addStarterCard(true, openSlot, p);
            // The bowling flag comes from the loaded bowlers list, so a player who was a bowler
            // when loaded comes back ticked.
            boolean isBowler = bowlers.contains(p);
            LineupSnapshot newSlot = new LineupSnapshot();
            newSlot.player = p;
            newSlot.willBowl = isBowler;
            slots[openSlot] = newSlot;
            bench.remove(p);
            benchMembersLayout.removeViewAt(selectedPos);
            // Removing a bench row shifts later rows down by one, so each row's label and Add tag
            // are rewritten; for example, taking index 1 from four rows turns old rows 2 and 3
            // into rows 1 and 2, labelled 2 and 3.
            for (int i = 0; i < benchMembersLayout.getChildCount(); i++) {
                ViewGroup parent = (ViewGroup) benchMembersLayout.getChildAt(i);
                TextView posText = (TextView) parent.findViewById(com.app.resources.ViewIds.player_position_number);
                posText.setText("" + (i + 1));
                // update the add buttons.
                View add = parent.findViewById(com.app.resources.ViewIds.add_player_button);

                add.setTag(com.app.resources.ViewIds.tag_position, i);
                add.setTag(com.app.resources.ViewIds.tag_what, ACTION_ADD);
                add.setOnClickListener(this);
            }
            Toast.makeText(this, (p.name) + " moved into position " + (openSlot + 1) + ".", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "No available spots in the lineup.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the card view inside starter row pos, or null when pos is outside 0..10 or the row
     * does not exist.
     */
    private View getCardView(int pos) {
        View ret = null;
        if (pos >= 0 && pos < 11) {
            LinearLayout cards = (LinearLayout) findViewById(com.app.resources.ViewIds.squad_members_layout);
            ViewGroup p = (ViewGroup) cards.getChildAt(pos);
            if (p != null) {
                ret = p.findViewById(com.app.resources.ViewIds.player_card_view);
            }
        }
        return ret;
    }

    /**
     * Returns the frame in row pos that holds its card view, where swapSlots places a moved card;
     * null when pos is outside 0..10 or the row does not exist.
     */
    private ViewGroup getCardParentFrame(int pos) {
        View ret = null;
        if (pos >= 0 && pos < 11) {
            LinearLayout cards = (LinearLayout) findViewById(com.app.resources.ViewIds.squad_members_layout);
            ViewGroup p = (ViewGroup) cards.getChildAt(pos);
            if (p != null) {
                ret = p.findViewById(com.app.resources.ViewIds.player_card_parent_frame);
            }
        }
        return (ViewGroup) ret;
    }

    /**
     * Returns the lowest empty slot index, or -1 when every slot holds a player; with slots 2 and
     * 5 empty it returns 2.
     */
    private int findEmptySlot() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A completed profile counts as a saved custom lineup, so the label says custom with no icon;
     * otherwise it says computer generated and shows the computer icon on the left.
     */
    private void updateTypeLabel() {
        if (this.userTeam.isCompleted()) {
            this.lineupTypeText.setText(StringRes.custom_lineup);
            this.lineupTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            this.lineupTypeText.setText(StringRes.computer_generated_lineup);
            this.lineupTypeText.setCompoundDrawablesWithIntrinsicBounds(com.app.resources.DrawableIds.computer, 0, 0, 0);
        }
    }
    
    /**
     * Returns false and shows the exception's message when a check fails, which leaves the user in
     * edit mode. On success it reloads from the profile: loadLineup sees editing still true and
     * rebuilds editable rows, and onEdit then switches to view mode.
     */
    final boolean saveLineup() {
        boolean ret = true;
        try {
            validateLineup();
            // An unchanged lineup skips setStrategy, so the profile keeps its current setting.
            if (hasChanges()) {
                TeamLineups orders = buildLineup();
                TeamLineup newLineup = new TeamLineup(
                        team, orders.bowlers, orders.batsmen);
                userTeam.setStrategy(newLineup);
                Toast.makeText(this, "Player Lineup Saved.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "No Changes Made To Lineup.", Toast.LENGTH_LONG).show();
            }
            this.loadLineup();
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            ret = false;
        }
        return ret;
    }

    /**
     * Copies the slots in order as the batting order and takes ticked players as bowlers, also in
     * batting order, up to BOWLER_COUNT. Ticks beyond that count are not collected; with a bowler
     * count of 5 and ticks on rows 1, 3, 4, 7, 9 and 10, the first five are used and row 10 is
     * left out.
     */
    private TeamLineups buildLineup() {
        TeamLineups lineups = new TeamLineups();
        int index = 0;
        Player[] players = new Player[TeamLineup.BATSMAN_COUNT];
        Player[] bowlerArray = new Player[TeamLineup.BOWLER_COUNT];
        for (int i = 0; i < slots.length; i++) {
            LineupSnapshot slot = slots[i];
            if (slot == null) {
                throw new RuntimeException("Must have 11 players in your lineup.");
            }
            players[i] = slot.player;
            if (index < TeamLineup.BOWLER_COUNT && slot.willBowl) {
                bowlerArray[index] = slot.player;
                index ++;
            }
        }
        // Fewer ticks than BOWLER_COUNT leave index short and fail here; validateLineup, which
        // runs first in saveLineup, reports this earlier.
        if (index != TeamLineup.BOWLER_COUNT) {
            throw new RuntimeException(
                    "5 players in the lineup must bowl. You have selected "       + index);
        }
        lineups.batsmen = players;
        lineups.bowlers = bowlerArray;
        return lineups;
    }

    // true if the lineup has changed.
    private boolean hasChanges() {
        boolean different = false;
        // Compares slot by slot against the loaded snapshot and stops at the first difference: an
        // empty slot, a different player id at that position, or a changed bowling tick. Moving a
        // player away and back to the same row counts as no change.
        for (int i = 0; i < originalSlots.length; i++) {
            LineupSnapshot original = originalSlots[i];
            LineupSnapshot current = slots[i];
            if (current == null || current.player.id != original.player.id ||
                    current.willBowl != original.willBowl) {
                different = true;
                break;
            }
        }
        return different;
    }

    /**
     * Requires every slot to be filled and at least BOWLER_COUNT players ticked to bowl, and
     * throws a RuntimeException whose message saveLineup shows to the user.
     */
    private void validateLineup() {
        int totalBowlers = 0;
        for (int i = 0; i < slots.length; i++) {
            LineupSnapshot slot = this.getSlot(i);
            if (slot == null) {
                throw new RuntimeException("Must have 11 players in your lineup.");
            }
            if (slot.willBowl) totalBowlers++;
        }
        if (totalBowlers < TeamLineup.BOWLER_COUNT) {
            throw new RuntimeException(
                    "5 players in the lineup must bowl.");
        }
    }

    /**
     * Bounds-checked read of slots that returns null both for an empty slot and for an index
     * outside the array, such as -1 from a move up at row 0.
     */
    private LineupSnapshot getSlot(int index) {
        if (index >= 0 && index < this.slots.length) {
            return this.slots[index];
        } else {
            return null;
        }
    }

    /**
     * Handler for the computer team button: asks the profile to commit the team, leaves edit mode
     * and reloads, so the rows and type label show whatever lineup the profile now reports.
     */
    public void computerLineup(View v) {
        this.userTeam.commitTeam();
        this.editing = false;
        loadLineup();
    }

    /**
     * While editing, an unchanged lineup just returns to view mode, and a changed one asks whether
     * to save through SaveListener or DiscardListener; outside edit mode Back behaves as usual.
     */
    @Override
    public void onBackPressed() {
        boolean changed = hasChanges();
        if (editing && !changed) {
            this.editing = false;
            loadLineup();
        } else if (editing && changed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Save Lineup Changes?")
                .setCancelable(false)
                .setPositiveButton("Yes", new SaveListener(this))
                .setNegativeButton("No", new DiscardListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Multiplies each channel by white and adds nothing, so the icon draws in its own colours.
     */
    private static final ColorFilter IDENTITY_FILTER = new LightingColorFilter(Color.WHITE, 0);

    /**
     * Every view is wired before loadLineup, because loadLineup and the mode switch it triggers
     * write to these views and to titleText.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.app.resources.LayoutRes.edit_lineup);
        manager = ChallengeManager.getInstance(this);
        rowBinder = new PlayerSkillsRenderer();

        // Wire up ui.
        titleText = (TextView) findViewById(com.app.resources.ViewIds.title_text);
        editButton = (ImageButton) findViewById(com.app.resources.ViewIds.edit_button);
        scroller = findViewById(com.app.resources.ViewIds.scroller);
        squadLayout = findViewById(com.app.resources.ViewIds.squad_layout);
        teamPlayerImage = (ImageView) this.findViewById(com.app.resources.ViewIds.team_player_image);
        teamNameText = (TextView) this.findViewById(com.app.resources.ViewIds.team_name_text);
        leagueNameText = (TextView) this.findViewById(com.app.resources.ViewIds.league_name_text);
        viewLineupLayout = findViewById(com.app.resources.ViewIds.view_lineup_layout);
        benchMembersLayout = (LinearLayout) findViewById(com.app.resources.ViewIds.bench_members_layout);
        squadMembersLayout = (LinearLayout) findViewById(com.app.resources.ViewIds.squad_members_layout);
        lineupTypeText = (TextView) this.findViewById(com.app.resources.ViewIds.lineup_type_text);
        computerTeamButton = (Button) this.findViewById(com.app.resources.ViewIds.computer_team_button);
        // Each row fills the width and wraps its height, with a bottom margin from resources as
        // the gap between cards.
        cardLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.cardLayoutParams.bottomMargin = this.getResources().getDimensionPixelOffset(
                DimenResources.player_card_topbottom_margin);
        loadLineup();
    }

    /**
     * Dispatches a row action using the tags set when the row was built. Any tagged action also
     * shows and enables the edit button that enterEditMode hid. Exceptions, including the one from
     * a view missing either tag, are logged rather than thrown.
     */
    @Override
    public void onClick(View v) {
        try {
            editButton.setVisibility(View.VISIBLE);
            editButton.setEnabled(true);
            int action = (Integer) v.getTag(com.app.resources.ViewIds.tag_what);
            int pos = (Integer) v.getTag(com.app.resources.ViewIds.tag_position);
            switch (action) {
                case ACTION_MOVE_UP:
                    moveUp(v, pos);
                    break;
                case ACTION_MOVE_DOWN:
                    moveDown(v, pos);
                    break;
                case ACTION_DELETE:
                    deleteSlot(v, pos);
                    break;
                case ACTION_ADD:
                    addFromBench(v, pos);
                    break;
                case ACTION_BOWL_TOGGLE:
                    onBowlCheckChanged(v, pos);
                    break;
            }
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    /**
     * Tints the action bar with the team's main colour only when the profile is in a league.
     */
    protected void applyTeamColor() {
        if (manager.getProfile().isInLeague()) {
            setActionBarColor(manager.getProfile().getPlayerTeam().getColors().getMainBackgroundColor());
        }
    }

    /**
     * Does nothing if the layout has no actionbar_compat view.
     */
    protected void setActionBarColor(int color) {
        ViewGroup actionBar = (ViewGroup) findViewById(com.app.resources.ViewIds.actionbar_compat);
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    /**
     * Reloads everything from the profile: header texts and image, the starters and bowlers of the
     * current lineup, and the bench as the team's players minus the starters. It then fills slots
     * and a separate originalSlots copy, and rebuilds the rows in the mode given by editing.
     */
    private void loadLineup() {
        int i = 0;
        this.userTeam = manager.getProfile();
        this.team = userTeam.getPlayerTeam();
        this.league = this.userTeam.getLeague();
        teamNameText.setText(team.getName());
        this.squadLayout.setBackgroundColor(team.getColors().getMainBackgroundColor());
        this.teamNameText.setText(team.getName());
        teamPlayerImage.setImageDrawable(ResourceManager.getInstance(this)
                .getTeamDrawable(team, ArtType.PLAYER1));
        leagueNameText.setText(league.getName());
        CricketUtils.showTournamentLabel(this.teamNameText);
        this.originalSlots = new LineupSnapshot[TeamLineup.BATSMAN_COUNT];
        this.slots = new LineupSnapshot[TeamLineup.BATSMAN_COUNT];

        // A completed profile supplies its saved setting; otherwise a new TeamLineup is built for
        // the team.
        this.lineup = this.userTeam.isCompleted() ? this.userTeam
                .getSetting() : new TeamLineup(
                userTeam.getPlayerTeam());
        // Arrays.asList gives fixed-size lists backed by the lineup arrays; only bench is edited,
        // so it is copied into an ArrayList.
        this.starters = Arrays.asList(lineup.getBatsmen());
        this.bowlers = Arrays.asList(lineup.getBowlers());
        this.bench = new ArrayList(this.team.getPlayers());
        // removeAll matches by equals, so every player in the batting order drops out of the
        // bench.
        this.bench.removeAll(starters);

        for (Object obj: this.starters) {
            Player p = (Player) obj;
            boolean isBowler = this.bowlers.contains(p);
            LineupSnapshot slot = new LineupSnapshot();
            slot.player = p;
            slot.willBowl = isBowler;
            // Entries past BATSMAN_COUNT are skipped, so the fixed-size arrays cannot overflow.
            if (i < TeamLineup.BATSMAN_COUNT) {
                // originalSlots gets its own entry from LineupSnapshot.copyOf. hasChanges relies on
                // these staying as loaded while onBowlCheckChanged sets willBowl on the live slot.
                this.originalSlots[i] = LineupSnapshot.copyOf(slot);
                this.slots[i] = slot;
            }
            i++;
        }
        if (this.editing) {
            this.enterEditMode();
        } else {
            this.exitEditMode();
        }
        applyTeamColor();
    }

    /**
     * Android toggles a CheckBox before calling its click listener, so isChecked already holds the
     * new state. A tap on a row whose slot is empty changes nothing.
     */
    private void onBowlCheckChanged(View v, int pos) {
        if (v instanceof CheckBox) {
            CheckBox cb = (CheckBox) v;
            LineupSnapshot slot = getSlot(pos);
            if (slot != null) {
                slot.willBowl = cb.isChecked();
            }
        }
    }

    /**
     * Swaps with the row above; swapSlots moves the views and slots and returns early when the
     * source row is empty.
     */
    private void moveUp(View v, int pos) {
        swapSlots(pos, pos - 1);
    }
    
    /**
     * Swaps with the row below.
     */
    private void moveDown(View v, int pos) {
        swapSlots(pos, pos + 1);
    }
    
    /**
     * Moves only the inner card view between row frames, so each row keeps its buttons, Bowls box
     * and position tags. Slot i and row i therefore stay in step. pos2 must be 0..10, or
     * getCardParentFrame returns null. If pos2 is empty, its slot becomes the card and pos1
     * becomes empty.
     */
    private void swapSlots(int pos1, int pos2) {
        
        LineupSnapshot ps1 = getSlot(pos1);
        if (ps1 == null) {
            return;
        }
        LineupSnapshot ps2 = getSlot(pos2);
        View v1 = getCardView(pos1);
        View v2 = null;
        if (ps2 != null) {
            v2 = getCardView(pos2);
        }

        // The same layout params are reused for the card that moves back, so both cards end up
        // with the first card's params.
        ViewGroup.LayoutParams params = v1.getLayoutParams();
        ViewGroup parent = (ViewGroup) v1.getParent();
        ViewGroup descParent = getCardParentFrame(pos2);
        
        parent.removeView(v1);
        descParent.addView(v1, params);
        if (v2 != null) { // swap if both have values.
            descParent.removeView(v2);
            parent.addView(v2, params);
        }
        // Slots are exchanged after the views, so slot i keeps matching the card shown in row i,
        // which is what buildLineup and hasChanges read.
        slots[pos2] = ps1;
        slots[pos1] = ps2;
        // Each row keeps its own Bowls box, so the box shows the flag of the slot now in the row.
        for (int pos : new int[] {pos1, pos2}) {
            CheckBox willBowl = (CheckBox) squadMembersLayout.getChildAt(pos).findViewById(com.app.resources.ViewIds.will_bowl_check);
            willBowl.setChecked(slots[pos] != null && slots[pos].willBowl);
        }
    }
}
