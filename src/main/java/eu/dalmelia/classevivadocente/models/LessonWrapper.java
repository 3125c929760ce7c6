/*
 * Groups lessons that share author, date, subject, class, lesson type and argument into one block
 * of consecutive hours, so a multi-hour lesson can be shown and parceled as one item. builder
 * sorts a raw list and splits it into wrappers. Each wrapper keeps its lessons in a TreeSet
 * ordered by hour position. It takes the hour and signature stamp from the earliest lesson, most
 * other fields from the latest, and sums durations over all of them. A list copy of the set is
 * cached and rebuilt lazily after add or remove.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import eu.dalmelia.classevivadocente.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Contenitore di un insieme di lezioni omologhe
 * Ogni lezione contiene la durata in ore.
 * Le lezioni devono avere la stessa data e lo stesso docente
 */

public class LessonWrapper implements Comparable<LessonWrapper>, Parcelable{

	/**
	 * Ordered by hour position only, so two lessons sharing an hour count as one element and the
	 * second add returns false.
	 */
	private TreeSet<Lesson> mLessons;
	/**
	 * Cached list returned by getLessons; set to null whenever the set changes so it is rebuilt on
	 * the next read.
	 */
	private List<Lesson> mOutLessons;

    @Override
    public int compareTo(LessonWrapper lessonWrapper) {
        // Wrappers are ordered the way their latest lessons order under Lesson's own compareTo.
        return this.getLastLesson().compareTo(lessonWrapper.getLastLesson());
    }

	private LessonWrapper() {}

	public LessonWrapper(Lesson lesson) {
        // Il Set è ordinato per ora
		this.mLessons = new TreeSet<>((o1, o2) -> Integer.compare(o1.getHourPosition(), o2.getHourPosition()));
		this.mLessons.add(lesson);
	}

    public LessonWrapper(Collection<Lesson> lessons) {
        this.mLessons = new TreeSet<>((o1, o2) -> Integer.compare(o1.getHourPosition(), o2.getHourPosition()));
        this.mLessons.addAll(lessons);
    }

    protected LessonWrapper(Parcel in) {
        int mLessonsSize = in.readInt();
        this.mLessons = new TreeSet<>((o1, o2) -> Integer.compare(o1.getHourPosition(), o2.getHourPosition()));
        for(int i = 0; i < mLessonsSize; i++) {
            // Lessons are read back one by one into a new set with the same hour comparator, so
            // hour order survives the parcel; mOutLessons starts null and is rebuilt on demand.
            this.mLessons.add(in.readParcelable(Lesson.class.getClassLoader()));
        }
    }

    // Crea le collezioni omologhe di lezioni a partire da una lista
    public static List<LessonWrapper> builder(List<Lesson> lessons) {
	    // Prima di tutto ordino per data e ora
        Collections.sort(lessons, (o1, o2) -> {
            // Sorts the caller's list in place, first by date and then by hour within a day.
            if (o1.getEvtDate().equals(o2.getEvtDate()))
                return Integer.compare(o1.getHourPosition(), o2.getHourPosition());
            else
                return o1.getEvtDate().compareTo(o2.getEvtDate());
        });
        // Lista di LessonWrapper da ritornare
        List<LessonWrapper> outList = new ArrayList<>();
        // Se ci sono lezioni
        if(!lessons.isEmpty()) {
            // Ciclo sugli elementi della lista
            for (int i = 0; i < lessons.size(); i++) {
                // Prendo l'elemento successivo
                LessonWrapper lessonWrapper = new LessonWrapper(lessons.get(i));
                // Each lesson still in the list starts a new wrapper; lessons absorbed by earlier
                // wrappers have already been removed, so i never reaches them.
                outList.add(lessonWrapper);
                // Lesson j joins only if it matches the wrapper's current latest lesson and sits
                // exactly one hour after it. With hours 1, 2 and 3 the wrapper grows to three
                // lessons, while hours 1 and 3 give two wrappers because 3 is not 1 + 1.
                for (int j = i + 1; j < lessons.size(); j++) {
                    Lesson lToCompare = lessons.get(j);
                    Lesson lToBeCompared = lessonWrapper.getLastLesson();
                    // Cerco gli elementi omologhi
                    boolean area = lToBeCompared.getAuthorId().equals(lToCompare.getAuthorId())
                            && lToBeCompared.getEvtDate().equals(lToCompare.getEvtDate())
                            && lToBeCompared.getSubjectId() == lToCompare.getSubjectId()
                            && lToBeCompared.getClassId() == lToCompare.getClassId()
                            && (lToBeCompared.getLessonType() == null && lToCompare.getLessonType() == null
                            || lToBeCompared.getLessonType() != null && lToBeCompared.getLessonType().equals(lToCompare.getLessonType()))
                            && (lToBeCompared.getArgument() == null && lToCompare.getArgument() == null
                            || lToBeCompared.getArgument() != null && lToBeCompared.getArgument().equals(lToCompare.getArgument()))
                            && lToBeCompared.getHourPosition() + 1 == lToCompare.getHourPosition();
                    // Se li trovo, li aggiungo nella collezione, tolgo dalla lista di riferimento
                    // Altrimenti creo un LessonWrapper separato
                    if (area) {
                        lessonWrapper.add(lToCompare);
                        // Removal also shrinks the list passed in, so afterwards the caller's list
                        // holds only the first lesson of each block.
                        lessons.remove(j);
                        // L'elemento successivo è ora nella stessa posizione
                        j--;
                    }
                }
            }
        }
	    return outList;
    }

    // Prende l'ultima lezione dalla collezione senza distruggere il Set
    private Lesson getLastLesson() {
        Iterator<Lesson> descendingIterator = this.mLessons.descendingIterator();
        // Requires a non-empty set, because next() on the descending iterator throws
        // NoSuchElementException when there are no lessons. Every getter that delegates here
        // shares that precondition.
        return descendingIterator.next();
    }

	private String getUser(){
		return this.getLastLesson().getUser();
	}

	public boolean add(Lesson lessons) {
	    // Clearing the cache before the set changes keeps getLessons from returning a stale list.
	    this.mOutLessons = null;
		return mLessons.add(lessons);
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LessonWrapper that = (LessonWrapper) o;

        // Equality looks only at the latest lesson of each wrapper.
        return getLastLesson().equals(that.getLastLesson());
    }

    public String getArgument() { return this.getLastLesson().getArgument(); }

	public String getAuthorId() {
		return this.getLastLesson().getAuthorId();
	}

    public String getAuthorName() {
        return this.getLastLesson().getAuthorName();
    }

	public int getClassId() {
		return this.getLastLesson().getClassId();
	}

    public Classe getClasse() {
        return this.getLastLesson().getClasse();
    }

    public Lesson.EventCode getEvtCode() {
		return this.getLastLesson().getEvtCode();
	}

	public Date getEvtDate() {
		return this.getLastLesson().getEvtDate();
	}

    public double getEvtDuration() {
        // Returns only the latest lesson's own duration, not the block total;
        // getEvtDurationForCalculation gives the sum.
        return this.getLastLesson().mEvtDuration;
    }

	public double getEvtDurationForCalculation() {
		double eventDuration = 0;
		for (Lesson lesson:
			 mLessons) {
			eventDuration += lesson.getEvtDuration();
		}
		return eventDuration;
	}

    public String getEvtDurationTotal() {
        double eventDuration = 0;
        for (Lesson lesson:
             mLessons) {
            eventDuration += lesson.getEvtDuration();
        }
        // For example, 1 + 1 gives 2.0 with remainder 0 and prints "2 hh", while 1 + 0.5 gives 1.5
        // and prints "1.5 hh" through the one-decimal pattern.
        if(eventDuration % 1 == 0)
        //None after Zero.
            return String.format(Locale.getDefault(), "%d hh", (int)eventDuration);
        else
        return String.format(Locale.getDefault(), "%s hh", new DecimalFormat("#.#").format(eventDuration));
    }

	public int getHourPosition() {
		// The block starts at its earliest hour, which is first in the hour-ordered set.
		return mLessons.first().getHourPosition();
	}

	public String getLessonType() {
		return this.getLastLesson().getLessonType();
	}

	// Aggiorno la lista solo se è necessario
	public List<Lesson> getLessons() {
		if(this.mOutLessons == null) {
            // The copy lists lessons in hour order and is shared by all callers until the next add
            // or remove.
            this.mOutLessons = new ArrayList<>(this.mLessons);
        }
		return this.mOutLessons;
	}

	public Classe getMyClasse() {
        return this.getLastLesson() != null ? this.getLastLesson().getMyClasse() : null;
	}

	public String getNotes() {
		return this.getLastLesson().getNotes();
	}

	public int getNumH() {
		// The hour count equals the set size, since the set holds at most one lesson per hour
		// position.
		return this.size();
	}

	public String getSigStamp() {
		// Controllo la prima lezione
		return mLessons.first().getSigStamp();
	}

	public String getSubjectCode() {
		return this.getLastLesson().getSubjectCode();
	}

    public String getSubjectDescription() {
        return this.getLastLesson().getSubjectDescription();
    }

	public int getSubjectId() {
		return this.getLastLesson().getSubjectId();
	}

    @Override
    public int hashCode() {
        return mLessons.hashCode();
    }

	public boolean isEmpty() {
		return mLessons.isEmpty();
	}

    public boolean isLessonTypeEmpty() {return getLessonType() == null || getLessonType().isEmpty();}

	// Se è una mia lezione
	public boolean isMine() {
        // True when the earliest lesson carries a signature stamp and the latest lesson's author
        // id equals that same lesson's user.
        return this.getSigStamp() != null && this.getAuthorId().equals(this.getUser());
	}

	public boolean remove(Lesson lesson) {
        this.mOutLessons = null;
		return mLessons.remove(lesson);
	}

	public int size() {
		return mLessons.size();
	}

    @Override
    public String toString() {
        return this.getLastLesson().toString();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mLessons.size());
        for (Lesson lesson: this.mLessons) {
            dest.writeParcelable(lesson, flags);
        }
    }

    public static final Creator<LessonWrapper> CREATOR =
            new Creator<LessonWrapper>() {
        @Override
        public LessonWrapper createFromParcel(Parcel source) {
            return new LessonWrapper(source);
        }

        @Override
        public LessonWrapper[] newArray(int size) {
            return new LessonWrapper[size];
        }
    };

    public Spanned getArgument(Context context) {
        // A null argument is replaced by the localized lbl_no_argument string before formatting.
        String arg = this.getArgument() != null ? this.getArgument() : context.getString(R.string.lbl_no_argument);
        switch(this.getEvtCode()){
            // LSF0 puts the lesson type into the label, while LSS0 and LSC0 both use the
            // lbl_compresenza string instead.
            case LSF0:
                return Html.fromHtml(context.getString(R.string.lbl_arguments, this.getLessonType(), arg));
            case LSS0:
                return Html.fromHtml(context.getString(R.string.lbl_arguments, context.getString(R.string.lbl_compresenza), arg));
            case LSC0:
                return Html.fromHtml(context.getString(R.string.lbl_arguments, context.getString(R.string.lbl_compresenza), arg));
        }
        // Any other event code yields null, so callers must handle a missing label.
        return null;
    }
}
