/*
 * Fetches notes in one of three shapes chosen by the classe and endDate fields: the teacher's own
 * notes over a date range when classe is null, a class's notes over a range when both are set, or
 * a class's notes for one day when endDate is null. create, saveETag and fetchNotes all branch in
 * the same order, so each shape uses its own RequestEntry key and storage method. Callers set the
 * fields through load, configure or loadNotes, and reset clears them. There is no local path.
 */
package app.loaders;

import android.content.Context;

import app.quaveza.api.TeacherApi;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Note;
import app.util.DateUtils2;
import request.RequestEntry;
import retrofit2.Call;

import java.util.Date;
import java.util.List;

public class NoteListLoader extends ApiLoader<List<Note>, TeacherApi> {

    /**
     * A null classe selects the authored-notes shape.
     */
    private Classe classe;
    private Date startDate;
    /**
     * A null endDate with a non-null classe selects the single-day shape.
     */
    private Date endDate;

    public NoteListLoader(Context context, ApiProvider<TeacherApi> api) {
        super(context, api);
    }

    @Override
    void reset () {
        classe = null;
        startDate = endDate = null;
    }

    @Override
    public void load (LoadMode mode) {
        // startDate must be set before any load, so a bare load(mode) after reset throws
        // IllegalArgumentException.
        if (startDate == null) throw new IllegalArgumentException();
        super.load(mode);
    }

    @Override
    void loadLocal () {
        throw new UnsupportedOperationException();
    }

    @Override
    public NoteListLoader clone () {
        return new NoteListLoader(context, apiProvider);
    }

    /**
     * Example: after reset, load(mode, cls, day) leaves endDate null, so create takes the
     * single-day branch and calls getNotesForDay.
     */
    public void load (LoadMode mode, Classe cls, Date date) {
        this.classe = cls;
        this.startDate = date;
        load(mode);
    }

    public void configure (LoadMode mode, Classe cls, Date start, Date end) {
        // endDate is set before load so the class-and-range shape is chosen; load
        // alone leaves endDate untouched.
        endDate = end;
        load(mode, cls, start);
    }

    /**
     * classe is left as it is; after reset it is null, so this fetches the authored notes between
     * start and end.
     */
    public void loadNotes (LoadMode mode, Date start, Date end) {
        startDate = start;
        endDate = end;
        load(mode);
    }

    private void deliverNotes (List<Note> notes) {
        if (callback != null) callback.onResult(notes);
    }

    /**
     * The branches match create and saveETag, so the notes go to the store that matches the
     * request that fetched them.
     */
    private void fetchNotes (Classe classe, List<Note> notes, Date start, Date end) {
        if (classe == null) storage.saveAuthoredNotes(notes, start, end);
        else if (end != null) storage.saveClassNotesRange(notes, classe, start, end);
        else storage.saveNotes(notes, classe, start);
        runOnMain(() -> deliverNotes(notes));
    }

    @Override
    public void onResult (String eTag, int code, List<Note> data) {
        // The fields are copied before the background hop so a later load call cannot change
        // which store call these notes reach.
        Classe classeValue = classe;
        Date startValue = startDate;
        Date endValue = endDate;
        runInBackground(() -> fetchNotes(classeValue, data, startValue, endValue));
    }

    @Override
    public Call<List<Note>> create (String eTag) {
        // Dates are sent as eight-digit year, month, day strings.
        String startStr = DateUtils2.format(startDate, "yyyyMMdd");
        if (classe == null) {
            String endStr = DateUtils2.format(endDate, "yyyyMMdd");
            String key = RequestEntry.forNotesByDateRange(startDate, endDate).getETag();
            return getApi().getMyNotes(key, eTag, startStr, endStr);
        } else if (endDate != null) {
            String endStr = DateUtils2.format(endDate, "yyyyMMdd");
            String key = RequestEntry.forNotesByClassAndDateRange(classe, startDate, endDate).getETag();
            return getApi().getNotesInRange(key, eTag, classe.getClassType(), classe.getClassId(), startStr, endStr);
        } else {
            String key = RequestEntry.forNotesByClassAndDate(classe, startDate).getETag();
            return getApi().getNotesForDay(key, eTag, classe.getClassType(), classe.getClassId(), startStr);
        }
    }

    @Override
    public void saveETag (String eTag) {
        if (classe == null) RequestEntry.forNotesByDateRange(startDate, endDate).setETag(eTag);
        else if (endDate != null) RequestEntry.forNotesByClassAndDateRange(classe, startDate, endDate).setETag(eTag);
        else RequestEntry.forNotesByClassAndDate(classe, startDate).setETag(eTag);
    }
}
