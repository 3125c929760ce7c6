/*
 * Maps each app layout id to the binding class that serves it, using two static tables filled once
 * when the class loads. One table goes from layout id to layout name and binding class name, and
 * the other goes from the root tag string back to the layout id. getDataBinder checks the view's
 * root tag against the entry and then builds the binding by reflection, so a binding class that
 * cannot be loaded fails only for its own layout. getLayoutId answers the reverse lookup from a
 * tag. collectDependencies hands the data-binding runtime the login library's mapper when that
 * class can be loaded.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import eu.dalmelia.classevivadocente.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's mapper: layout id → binding class written for that layout. The runtime looks it up
 * under this name, the place where the data-binding compiler would generate it. The binding
 * classes are named here, not referenced, so that one binding whose model classes are not built
 * yet does not keep the others from binding; each is built through its public
 * {@code (DataBindingComponent, View)} constructor.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /** The login library's mapper, for the layouts of its screens. */
  private static final String LOGIN_LIBRARY_MAPPER = "eu.dalmelia.loginlibrary.DataBinderMapperImpl";

  /** Layout id → { layout name, binding class name }. */
  private static final SparseArray<String[]> bindingsByLayoutId = new SparseArray<String[]>();

  /** Root tag {@code layout/<name>_0} → layout id. */
  private static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>();

  /**
   * Fills both tables in one call so they stay in step. For agenda_form, the tag table gets
   * "layout/agenda_form_0" → R.layout.agenda_form and the id table gets { "agenda_form", binding
   * class }. A repeated layout id or tag overwrites the earlier entry.
   */
  private static void add(int layoutId, String layoutName, String bindingClass) {
    bindingsByLayoutId.put(layoutId, new String[] {layoutName, bindingClass});
    layoutIdsByTag.put("layout/" + layoutName + "_0", layoutId);
  }

  static {
    // Runs once at class load, before any lookup. Each class name is resolved only when
    // getDataBinder runs, so a wrong or unbuilt name shows up later as an IllegalStateException
    // for that one layout, not here.
    add(R.layout.agenda_form, "agenda_form", "app.databinding.AgendaFormBindingImpl");
    // Binding class names need not follow layout names; annotation_status_item is served by
    // ItemImageBinding, and lookups use only what is written in these rows.
    add(R.layout.annotation_status_item, "annotation_status_item", "app.databinding.ItemImageBinding");
    add(R.layout.app_bar_recycler, "app_bar_recycler", "app.databinding.AppBarRecyclerBinding");
    add(R.layout.badge, "badge", "app.databinding.BadgeBindingImpl");
    add(R.layout.bottom_sheet_add_grades, "bottom_sheet_add_grades", "app.databinding.BottomSheetAddGradesBindingImpl");
    add(R.layout.bottom_sheet_manage_files_saved, "bottom_sheet_manage_files_saved", "app.databinding.ManageFilesSheetBindingImpl");
    add(R.layout.card_container, "card_container", "app.databinding.CardContainerBinding");
    add(R.layout.choice_initials, "choice_initials", "app.databinding.ChoiceInitialsBinding");
    add(R.layout.class_card, "class_card", "app.databinding.ClassCardBindingImpl");
    add(R.layout.class_detail, "class_detail", "app.databinding.ClassDetailBinding");
    add(R.layout.class_item, "class_item", "app.databinding.ClassItemBindingImpl");
    add(R.layout.classe_card, "classe_card", "app.databinding.ClasseCardBinding");
    add(R.layout.competenze_list, "competenze_list", "app.databinding.CompetenzeListBinding");
    add(R.layout.container, "container", "app.databinding.ContainerBindingImpl");
    add(R.layout.container_layout, "container_layout", "app.databinding.ContainerLayoutBindingImpl");
    add(R.layout.coordinator_screen, "coordinator_screen", "app.databinding.CoordinatorScreenBinding");
    add(R.layout.count, "count", "app.databinding.CountBinding");
    add(R.layout.dradavo_list, "dradavo_list", "app.databinding.DradavoListBindingImpl");
    add(R.layout.empty_header, "empty_header", "app.databinding.RelativeLayoutBindingImpl");
    add(R.layout.empty_layout, "empty_layout", "app.databinding.EmptyLayoutBinding");
    add(R.layout.exam_types, "exam_types", "app.databinding.ExamTypesBindingImpl");
    add(R.layout.fast_scroll_list2, "fast_scroll_list2", "app.databinding.FastScrollListBindingImpl2");
    add(R.layout.fragment_agenda, "fragment_agenda", "app.databinding.AgendaFragmentBinding");
    add(R.layout.fragment_annotations, "fragment_annotations", "app.databinding.ListEmptyBinding");
    add(R.layout.fragment_bacheca, "fragment_bacheca", "app.databinding.NoticeboardBindingImpl");
    add(R.layout.fragment_browser, "fragment_browser", "app.databinding.WebViewBindingImpl");
    add(R.layout.fragment_classes, "fragment_classes", "app.databinding.ClassesListBindingImpl");
    add(R.layout.fragment_classes_extraccuricula, "fragment_classes_extraccuricula", "app.databinding.ExtracurricularListBinding");
    add(R.layout.fragment_classi, "fragment_classi", "app.databinding.ViewPagerBinding3");
    add(R.layout.fragment_day, "fragment_day", "app.databinding.EventsListBindingImpl");
    add(R.layout.fragment_filter_grades, "fragment_filter_grades", "app.databinding.SubjectPeriodDialogBindingImpl");
    add(R.layout.fragment_grades, "fragment_grades", "app.databinding.FabListBindingImpl");
    add(R.layout.fragment_justify, "fragment_justify", "app.databinding.NoteEditBinding");
    add(R.layout.fragment_last_grades, "fragment_last_grades", "app.databinding.LastGradesBindingImpl");
    add(R.layout.fragment_lessons, "fragment_lessons", "app.databinding.ViewPagerBindingImpl");
    add(R.layout.fragment_lessons_subject, "fragment_lessons_subject", "app.databinding.SubjectLessonsBindingImpl");
    add(R.layout.fragment_oas, "fragment_oas", "app.databinding.TabsPagerBindingImpl");
    add(R.layout.fragment_registry, "fragment_registry", "app.databinding.FragmentRegistryBindingImpl");
    add(R.layout.grade_edit, "grade_edit", "app.databinding.GradeEditBinding");
    add(R.layout.grades_legend_item, "grades_legend_item", "app.databinding.ComponentIconBinding");
    add(R.layout.item_agenda, "item_agenda", "app.databinding.AgendaItemBinding2");
    add(R.layout.item_agenda_empty, "item_agenda_empty", "app.databinding.CardBinding");
    add(R.layout.item_agenda_header, "item_agenda_header", "app.databinding.DateItemBindingImpl");
    add(R.layout.item_altri_contenuti_panoramica, "item_altri_contenuti_panoramica", "app.databinding.ImageContentBindingImpl");
    add(R.layout.item_annotation, "item_annotation", "app.databinding.StudentGradeBindingImpl");
    add(R.layout.item_annotation_student, "item_annotation_student", "app.databinding.AnnotationStudentBindingImpl");
    add(R.layout.item_attach_didattica, "item_attach_didattica", "app.databinding.LessonItemBindingImpl");
    add(R.layout.item_attach_didattica_header, "item_attach_didattica_header", "app.databinding.DateBindingImpl");
    add(R.layout.item_attach_didattica_selected, "item_attach_didattica_selected", "app.databinding.AttachedLessonItemBindingImpl");
    add(R.layout.item_attachment, "item_attachment", "app.databinding.ItemAttachmentBindingImpl");
    add(R.layout.item_bacheca, "item_bacheca", "app.databinding.BachecaItemBinding");
    add(R.layout.item_content, "item_content", "app.databinding.PagerLayoutBinding");
    add(R.layout.item_daily_calendar, "item_daily_calendar", "app.databinding.TimeframeItemBindingImpl");
    add(R.layout.item_detail_avg, "item_detail_avg", "app.databinding.AvgDetailBinding");
    add(R.layout.item_detail_avg_single, "item_detail_avg_single", "app.databinding.ProgressBindingImpl");
    add(R.layout.item_detail_component, "item_detail_component", "app.databinding.ComponentItemBinding");
    add(R.layout.item_detail_grade, "item_detail_grade", "app.databinding.GradeDetailBindingImpl");
    add(R.layout.item_detail_hour, "item_detail_hour", "app.databinding.HourDetailItemBindingImpl");
    add(R.layout.item_detail_hours, "item_detail_hours", "app.databinding.HoursListBindingImpl");
    add(R.layout.item_detail_justify, "item_detail_justify", "app.databinding.JustificationBinding");
    add(R.layout.item_detail_note, "item_detail_note", "app.databinding.NoteItemBinding3");
    add(R.layout.item_didattica_content, "item_didattica_content", "app.databinding.ContentItemBindingImpl");
    add(R.layout.item_didattica_teacher, "item_didattica_teacher", "app.databinding.FolderItemBindingImpl");
    add(R.layout.item_grade, "item_grade", "app.databinding.GradeEntryBinding");
    add(R.layout.item_last_grade, "item_last_grade", "app.databinding.GradeItemBindingImpl");
    add(R.layout.item_last_skills, "item_last_skills", "app.databinding.SkillItemBindingImpl");
    // Like item_attach_didattica_header, this layout names DateBindingImpl. Each layout keeps its
    // own id and tag, and a separate binding instance is built for each view.
    add(R.layout.item_lesson_header, "item_lesson_header", "app.databinding.DateBindingImpl");
    add(R.layout.item_lezione, "item_lezione", "app.databinding.LessonItemBinding2Impl");
    add(R.layout.item_read_note, "item_read_note", "app.databinding.TextNoteBinding");
    add(R.layout.item_registry, "item_registry", "app.databinding.StudentItemBinding2");
    add(R.layout.item_schoolbook_grade, "item_schoolbook_grade", "app.databinding.GradeItemBinding3Impl");
    add(R.layout.item_selection_skill, "item_selection_skill", "app.databinding.SkillSelectionBindingImpl");
    add(R.layout.item_share_didattica_class, "item_share_didattica_class", "app.databinding.ClassHeaderBindingImpl");
    add(R.layout.item_share_didattica_student, "item_share_didattica_student", "app.databinding.StudentItemBindingImpl");
    add(R.layout.item_share_didattica_teacher, "item_share_didattica_teacher", "app.databinding.TeacherItemBindingImpl");
    add(R.layout.item_share_didattica_teachers_header, "item_share_didattica_teachers_header", "app.databinding.TeachersHeaderBindingImpl");
    add(R.layout.item_status, "item_status", "app.databinding.FrameItemBinding");
    add(R.layout.item_student_selection_multiple, "item_student_selection_multiple", "app.databinding.StudentSpinnerBindingImpl");
    add(R.layout.item_subject_and_class_dialog, "item_subject_and_class_dialog", "app.databinding.SubjectItemBinding");
    add(R.layout.item_today_agenda, "item_today_agenda", "app.databinding.AgendaItemBinding3");
    add(R.layout.item_today_annotation, "item_today_annotation", "app.databinding.NoteItemBinding2");
    add(R.layout.item_today_current_sign, "item_today_current_sign", "app.databinding.DailyCalendarBinding");
    add(R.layout.item_today_current_sign_absent, "item_today_current_sign_absent", "app.databinding.StringTextBinding");
    add(R.layout.item_today_future_sign, "item_today_future_sign", "app.databinding.TimeframeBindingImpl");
    add(R.layout.item_today_grade, "item_today_grade", "app.databinding.GradeItemBinding2Impl");
    // simple_header_2 names the same TextPairBindingImpl as this layout; the two layouts still
    // resolve through separate ids and tags.
    add(R.layout.item_today_header, "item_today_header", "app.databinding.TextPairBindingImpl");
    add(R.layout.item_today_lesson, "item_today_lesson", "app.databinding.LessonBinding");
    add(R.layout.item_today_no_planner, "item_today_no_planner", "app.databinding.ButtonCardBindingImpl");
    add(R.layout.item_today_no_sign, "item_today_no_sign", "app.databinding.TimeframesCalendarBindingImpl");
    add(R.layout.item_today_note, "item_today_note", "app.databinding.NoteItemBinding");
    add(R.layout.item_week, "item_week", "app.databinding.WeekCalendarBinding");
    add(R.layout.layout_upload_data, "layout_upload_data", "app.databinding.FormSectionBindingImpl");
    add(R.layout.lesson_form, "lesson_form", "app.databinding.LessonFormBinding");
    add(R.layout.lesson_item5, "lesson_item5", "app.databinding.LessonItemBinding5");
    add(R.layout.list, "list", "app.databinding.ListBinding");
    add(R.layout.list2, "list2", "app.databinding.RecyclerViewBindingImpl");
    add(R.layout.list_with_empty, "list_with_empty", "app.databinding.ListWithEmptyBindingImpl");
    add(R.layout.main_activity, "main_activity", "app.databinding.MainActivityBinding");
    add(R.layout.main_activity2, "main_activity2", "app.databinding.MainActivityBinding2");
    add(R.layout.note_detail, "note_detail", "app.databinding.NoteDetailBinding");
    add(R.layout.note_detail2, "note_detail2", "app.databinding.NoteDetailBinding2");
    add(R.layout.progress_header, "progress_header", "app.databinding.ProgressHeaderBinding");
    add(R.layout.recycler_view, "recycler_view", "app.databinding.RecyclerViewBinding");
    // Shares ViewPagerBindingImpl with fragment_lessons; each view is checked against its own tag,
    // "layout/registry_bottom_bar_0" here.
    add(R.layout.registry_bottom_bar, "registry_bottom_bar", "app.databinding.ViewPagerBindingImpl");
    add(R.layout.scale_value, "scale_value", "app.databinding.ScaleValueBinding");
    add(R.layout.share_list, "share_list", "app.databinding.ShareListBindingImpl");
    add(R.layout.shared_with_item, "shared_with_item", "app.databinding.SharedWithItemBindingImpl");
    add(R.layout.simple_header_1, "simple_header_1", "app.databinding.StatusHeaderBindingImpl");
    add(R.layout.simple_header_2, "simple_header_2", "app.databinding.TextPairBindingImpl");
    add(R.layout.simple_header_3, "simple_header_3", "app.databinding.TextItemBindingImpl");
    add(R.layout.skill_item2, "skill_item2", "app.databinding.SkillItemBinding2");
    add(R.layout.sms_item, "sms_item", "app.databinding.SmsItemBindingImpl");
    add(R.layout.student_status, "student_status", "app.databinding.StudentStatusBindingImpl");
    add(R.layout.switch_list, "switch_list", "app.databinding.SwitchListBindingImpl");
    add(R.layout.text_view, "text_view", "app.databinding.TextViewBinding");
    // Last row. A layout without a row gets null from getDataBinder and 0 from getLayoutId.
    add(R.layout.version, "version", "app.databinding.VersionBinding");
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1, because at most the login library's mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    try {
      // Loaded by name through its no-argument constructor, so this class compiles and loads even
      // when that generated mapper does not exist.
      result.add((DataBinderMapper) Class.forName(LOGIN_LIBRARY_MAPPER).getDeclaredConstructor().newInstance());
    } catch (ClassNotFoundException e) {
      // The login library's bindings are not built yet; its layouts then have no binding.
    } catch (ReflectiveOperationException e) {
      // Any other reflective failure, such as a missing or inaccessible no-argument constructor,
      // is rethrown with the class name as the message rather than dropping the library's
      // bindings.
      throw new IllegalStateException(LOGIN_LIBRARY_MAPPER, e);
    }
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A null entry means the layout is not one of the app's. Returning null leaves the view to the
    // other mappers, such as the login library's.
    String[] binding = bindingsByLayoutId.get(layoutId);
    if (binding == null) {
      return null;
    }
    // A view with no root tag cannot be matched to any layout, so it fails at once instead of
    // binding the wrong views.
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must name the same layout: R.layout.badge needs "layout/badge_0". A tag from another
    // layout fails, and so does a tag such as "layout-land/badge_0", since only the "layout/" form
    // is compared.
    if (!("layout/" + binding[0] + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + binding[0] + " is invalid. Received: " + tag);
    }
    try {
      // getConstructor finds only a public (DataBindingComponent, View) constructor. A missing
      // class, a missing constructor and an exception thrown inside the constructor all arrive as
      // a ReflectiveOperationException.
      return (ViewDataBinding) Class.forName(binding[1])
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(bindingComponent, view);
    } catch (ReflectiveOperationException e) {
      // Wrapped with both the class and the layout name, so the message shows which entry failed.
      throw new IllegalStateException("Cannot build " + binding[1] + " for " + binding[0], e);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout of the app has a <merge> root, so a layout never binds several views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or a tag not in the table gives 0. For example, "layout/badge_0" gives
    // R.layout.badge, while "layout/badge_1" gives 0.
    Integer layoutId = tag == null ? null : layoutIdsByTag.get(tag);
    return layoutId == null ? 0 : layoutId;
  }
}
