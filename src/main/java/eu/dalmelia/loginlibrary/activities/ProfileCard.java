/*
 * Shows a dialog with the stored user's card above a horizontal row of the user's stored
 * identities. The card is filled from the stored copy first, then replaced when the online card
 * loader answers; the cards of all identities are also fetched, with no callback here. Tapping an
 * identity closes the dialog and signs in again with the stored name and password and that
 * identity. On success, the login screen's completion stores everything and opens the main screen.
 */
package eu.dalmelia.loginlibrary.activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.helper.LoginHandler;
import app.api.helper.LoginSession;
import app.api.helper.UserAgentProvider;
import app.core.AppPreferences;
import app.databinding.CardBinding;
import app.databinding.ChoiceInitialsBinding;
import app.db.DataRepository;
import app.loaders.ApiLoader;
import app.loaders.CardLoader;
import app.loaders.CardsLoader;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.network.ChoiceResponse;
import eu.dalmelia.loginlibrary.models.LoginChoiceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile card of the identity signed in (initials, name, school), refreshed from the server,
 * with the user's identities: choosing one signs in again with it, as the login screen's choice
 * does.
 */
public final class ProfileCard {

    private ProfileCard() {
    }

    public static void show(Activity activity) {
        User user = new DataRepository().getUser();
        CardBinding card = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_agenda_empty, null, false);
        // The stored card is shown at once, so the dialog has content while the online load below
        // runs.
        card.setCard(user.getCard());
        // The initials, name and school views are made visible here, whatever the layout sets for
        // them.
        for (int id : new int[]{R.id.card_initials, R.id.card_name, R.id.card_school}) {
            card.getRoot().findViewById(id).setVisibility(View.VISIBLE);
        }
        CardLoader loader = new CardLoader(activity, ((BaseApplication) activity.getApplication())::getApiService);
        // When the server answers, the binding gets the fresh card and the shown views update.
        loader.setCallback(card::setCard);
        loader.load(ApiLoader.LoadMode.ONLINE);
        // the cards of all the user's identities, each account's card
        new CardsLoader(activity, ((BaseApplication) activity.getApplication())::getApiService).load(ApiLoader.LoadMode.ONLINE);

        // The rows show this list, and switchTo maps from the same list, so a row's position is
        // the account's index here.
        List<ChoiceResponse> accounts = user.getAccounts();
        // The dialog is shown before the list gets its adapter; the row clicks capture it so they
        // can dismiss it before switching.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(card.getRoot()).setNegativeButton(R.string.action_cancel, null).show();
        RecyclerView list = card.getRoot().findViewById(R.id.accounts);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<Row>() {
            @NonNull
            @Override
            public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Row(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.choice_initials, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull Row row, int position) {
                row.binding.setChoice(accounts.get(position));
                // Closes the dialog first, then starts the sign-in for the identity at this row's
                // position.
                row.itemView.setOnClickListener(v -> {
                    dialog.dismiss();
                    switchTo(activity, user, accounts, accounts.get(position));
                });
            }

            @Override
            public int getItemCount() {
                return accounts.size();
            }
        });
    }

    /**
     * Keeps the initials binding so a row can be bound to its choice without looking up views.
     */
    private static final class Row extends RecyclerView.ViewHolder {
        final ChoiceInitialsBinding binding;

        Row(ChoiceInitialsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Signs in with the stored name and password and the chosen identity, then stores it as the
     * login screen does (the identities are kept) and opens a new main screen.
     */
    private static void switchTo(Activity activity, User user, List<ChoiceResponse> accounts, ChoiceResponse account) {
        // Builds the choices in the same order as the stored accounts, so the chosen account's
        // index in one list is its choice's index in the other; for example, the third account
        // maps to choices.get(2).
        List<LoginChoiceResponse> choices = new ArrayList<>();
        for (ChoiceResponse each : accounts) {
            choices.add(new LoginChoiceResponse.Builder().mIdentity(each.getIdentity()).mName(each.getName())
                    .mSchoolCode(each.getSchoolCode()).mSchoolName(each.getSchoolName()).build());
        }
        // Uses a new session with no token, as a fresh sign-in does; only the teacher check and
        // the success listener are set. On success, completion runs on the main thread with every
        // choice, so all identities are stored again.
        new LoginHandler(new LoginSession(AppPreferences.of(activity).getBaseUrl(), new UserAgentProvider(activity).getUserAgent(), null).getApi())
                .setUsername(user.getUsername())
                .setPassword(user.getPassword())
                .setUserTypeEvaluator((identity, choice) -> LoginActivity.isTeacher(identity))
                .setSuccessListener((username, password, response) -> activity.runOnUiThread(
                        () -> LoginActivity.completeSignIn(activity, username, password, response, choices)))
                .loginWithIdentity(choices.get(accounts.indexOf(account)));
    }
}
