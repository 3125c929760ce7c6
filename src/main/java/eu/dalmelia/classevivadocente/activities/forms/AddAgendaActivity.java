/*
 * Creates, edits or removes an agenda event for a class or a group. The two intents carry the
 * class and start date, plus the event and its end date when editing; readExtras fills the fields,
 * and the end falls back to the start when no end date is given. setupViews binds them, keeps the
 * homework and note radios exclusive, and lets the time pickers change the hour and minute of
 * startDate and endDate. send picks one of eight API calls from homework or note, new or existing,
 * class or group, and hands it to upload, and delete picks removeHomework or removeNote from the
 * event code.
 */
package eu.dalmelia.classevivadocente.activities.forms;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.Calendar;
import java.util.Date;

import app.adapters.SubjectAdapter;
import app.databinding.AgendaFormBinding;
import app.util.DateUtils2;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Agenda;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Adds, edits or deletes an agenda event of a class or a group: homework (with its subject) or a
 * note, for a whole day or from a start to an end time.
 */
public class AddAgendaActivity extends FormActivity<AgendaFormBinding> {

    /**
     * Its type decides between the class calls and the group calls, and its subjects fill the
     * spinner.
     */
    private Classe classe;
    /** The event being edited; null when adding. */
    private Agenda agenda;
    /**
     * Both dates keep their day when a time is picked; only the hour and minute change.
     */
    private Date startDate;
    private Date endDate;

    /**
     * No end date is put here, so readExtras sets the end equal to the start.
     */
    public static Intent newAddIntent(Context context, Date date, Classe classe) {
        return new Intent(context, AddAgendaActivity.class)
                .putExtra("BUNDLE_DATE", date)
                .putExtra("BUNDLE_CLASS", classe);
    }

    /**
     * The event's own begin and end become the start and end dates.
     */
    public static Intent newEditIntent(Context context, Agenda agenda, Classe classe) {
        return new Intent(context, AddAgendaActivity.class)
                .putExtra("BUNDLE_AGENDA", agenda)
                .putExtra("BUNDLE_DATE", agenda.getEvtDatetimeBegin())
                .putExtra("BUNDLE_END_DATE", agenda.getEvtDatetimeEnd())
                .putExtra("BUNDLE_CLASS", classe);
    }

    @Override
    protected void readExtras(Bundle bundle) {
        classe = bundle.getParcelable("BUNDLE_CLASS");
        agenda = bundle.getParcelable("BUNDLE_AGENDA");
        startDate = (Date) bundle.getSerializable("BUNDLE_DATE");
        endDate = (Date) bundle.getSerializable("BUNDLE_END_DATE");
        // Makes a new event end at its start time until the end time is picked.
        if (endDate == null) endDate = startDate;
    }

    @Override
    protected void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.agenda_form);
        binding.setAgenda(agenda);
        binding.setEditable(agenda != null && !agenda.isMine());
        binding.setStartDate(startDate);
        binding.setEndDate(endDate);
        // Bound now, so the binding's preselected type is in place before the two types exclude each other.
        binding.executePendingBindings();
        binding.homeworkRadio.setOnCheckedChangeListener((button, checked) -> binding.noteRadio.setChecked(!checked));
        binding.noteRadio.setOnCheckedChangeListener((button, checked) -> binding.homeworkRadio.setChecked(!checked));
        // The adapter gets both the class's subjects and its default subjects.
        SubjectAdapter subjectAdapter = new SubjectAdapter(this, classe.getSubjects(), classe.getDefaultSubjects());
        binding.typeSpinner.setAdapter(subjectAdapter);
        // When editing, the row whose description equals the event's subject is selected; if
        // several match, the last one wins, and if none does, the spinner keeps its first row.
        for (int i = 0; agenda != null && i < subjectAdapter.getCount(); i++) {
            if (subjectAdapter.getItem(i).getDescription().equals(agenda.getSubjectDesc())) binding.typeSpinner.setSelection(i);
        }
        binding.startTimeText.setOnClickListener(view -> pickTime((TextView) view, true));
        binding.endTimeText.setOnClickListener(view -> pickTime((TextView) view, false));
    }

    /**
     * The calendar starts from the chosen date, so only the time moves; for example a start of
     * 08:00 on some day, picked as 10:30, becomes 10:30 on that same day, shown on a 24-hour
     * picker.
     */
    private void pickTime(TextView view, boolean start) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start ? startDate : endDate);
        new TimePickerDialog(this, (picker, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // The assignment inside the argument updates the field and the bound view together.
            if (start) binding.setStartDate(startDate = calendar.getTime());
            else binding.setEndDate(endDate = calendar.getTime());
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    @Override
    protected boolean canDelete() {
        // Only the teacher's own existing events can be deleted.
        return agenda != null && agenda.isMine();
    }

    @Override
    protected void send() {
        // The day comes from the start date alone; the end date adds only its hour and minute.
        String day = DateUtils2.format(startDate, "yyyy-MM-dd");
        String begin = DateUtils2.format(startDate, "HH:mm");
        String end = DateUtils2.format(endDate, "HH:mm");
        // The full-day flag goes as 1 or 0.
        int fullDay = binding.fullDaySwitch.isChecked() ? 1 : 0;
        String text = binding.notesField.getText().toString();
        String internalNotes = binding.internalNotesField.getText().toString();
        Subject subject = (Subject) binding.typeSpinner.getSelectedItem();
        // A group (extracurricular class) is sent by its id as gruppo_id.
        boolean group = classe.getClassType() == Classe.ClassType.X;
        // Group calls take the id as a string, class calls the numeric id.
        String groupId = String.valueOf(classe.getClassId());
        Call<ResponseBody> call;
        if (binding.homeworkRadio.isChecked()) {
            // With no subject selected, 0 is sent as the subject id.
            int subjectId = subject != null ? subject.getId() : 0;
            if (agenda == null) call = group
                    ? getApi().insertGroupHomeworkSubjectNoOld(day, begin, end, fullDay, groupId, subjectId, internalNotes, text)
                    : getApi().insertClassHomework(day, begin, end, fullDay, classe.getClassId(), subjectId, internalNotes, text);
            else call = group
                    ? getApi().insertGroupHomeworkWithSubject(agenda.getId(), day, begin, end, fullDay, groupId, subjectId, internalNotes, text)
                    : getApi().insertClassHomeworkWithId(agenda.getId(), day, begin, end, fullDay, classe.getClassId(), subjectId, internalNotes, text);
        } else {
            // An edited note keeps its author's name; a new note sends null.
            String author = agenda != null ? agenda.getAuthorName() : null;
            if (agenda == null) call = group
                    ? getApi().insertGroupNoteBasic(day, begin, end, fullDay, groupId, internalNotes, text, author)
                    : getApi().insertClassNote(day, begin, end, fullDay, classe.getClassId(), internalNotes, text, author);
            else call = group
                    ? getApi().insertGroupNoteWithAuthor(agenda.getId(), day, begin, end, fullDay, groupId, internalNotes, text, author)
                    : getApi().insertClassNoteForClass(agenda.getId(), day, begin, end, fullDay, classe.getClassId(), internalNotes, text, author);
        }
        // Whichever call was chosen, upload runs it.
        upload(call);
    }

    @Override
    protected void delete() {
        // A homework event (AGHW) goes through removeHomework, every other code through
        // removeNote, in both cases by the event's id.
        upload(agenda.getEvtCode() == Agenda.EventCode.AGHW ? getApi().removeHomework(agenda.getId()) : getApi().removeNote(agenda.getId()));
    }
}
