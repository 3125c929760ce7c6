/*
 * Supplies one page per subject of a class, titled with the subject's description. Each page is a
 * lessons fragment for that class and subject, created on demand by position.
 */
package lessons;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;

import java.util.List;

import app.lessons.SubjectLessonsFragment;

public class SubjectPagerAdapter  extends FragmentStatePagerAdapter {
    private final List<Subject> subjects;
    private Classe classe;

    public SubjectPagerAdapter(FragmentManager fm, Classe classe) {
        super(fm);
        this.classe = classe;
        // The page count, titles and pages all index this list, so position n always means the
        // n-th subject.
        this.subjects = classe.getSubjects();
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    // Returns the page title
    @Override
    public CharSequence getPageTitle(int position) {
        return subjects.get(position).getDescription();
    }

    @Override
    public Fragment getItem(int position) {
        return SubjectLessonsFragment.newInstance(classe, subjects.get(position));
    }
}
