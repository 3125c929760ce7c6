/*
 * Declares, for Retrofit, the HTTP endpoints a teacher client calls: login tokens, classes,
 * agenda, notes, lessons, grades, noticeboard, attendance, class register entries and a shared
 * content area. Retrofit builds an implementation that turns each method call into a request.
 * Every method returns a Call that does nothing until execute or enqueue runs, and a Call runs
 * once, so a retry needs clone. Most rest/v1 paths take the teacher identifier as a path segment,
 * and their replies are decoded into model types by the converter set on the Retrofit instance.
 * The cvv and sps paths post URL-encoded forms and mostly return a raw ResponseBody that the
 * caller must read and close.
 */
package app.quaveza.api;

import eu.dalmelia.classevivadocente.models.Agenda;
import eu.dalmelia.classevivadocente.models.Card;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.ContentsDiary;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Justification;
import eu.dalmelia.classevivadocente.models.Lesson;
import eu.dalmelia.classevivadocente.models.LessonType;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.Options;
import eu.dalmelia.classevivadocente.models.PendingEvent;
import eu.dalmelia.classevivadocente.models.SendTimeFrames;
import eu.dalmelia.classevivadocente.models.Sigs;
import eu.dalmelia.classevivadocente.models.SkillsAggregator;
import eu.dalmelia.classevivadocente.models.SubjectsComponents;
import eu.dalmelia.classevivadocente.models.Teacher;
import eu.dalmelia.classevivadocente.models.Timeframes;
import eu.dalmelia.classevivadocente.models.TokenResponse;
import eu.dalmelia.classevivadocente.models.UploadChangeHourStatus;
import eu.dalmelia.classevivadocente.models.UploadGradeInfo;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaRequest;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaResponse;
import eu.dalmelia.classevivadocente.models.components.ComponentAggregator;
import eu.dalmelia.classevivadocente.models.didattica.AttachedTo;
import eu.dalmelia.classevivadocente.models.didattica.Attachment;
import eu.dalmelia.classevivadocente.models.didattica.Content;
import eu.dalmelia.classevivadocente.models.didattica.Folder;
import eu.dalmelia.classevivadocente.models.didattica.SharedWith;
import eu.dalmelia.classevivadocente.models.network.Token;
import eu.dalmelia.classevivadocente.models.student.ExcusedReason;
import eu.dalmelia.classevivadocente.models.student.StudentStatus;
import eu.dalmelia.classevivadocente.models.student.UploadStudentStatus;
import eu.dalmelia.loginlibrary.models.Ticket;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Relative paths here resolve against the base URL of the Retrofit instance; getDiaryContents is
 * the only path that starts with a slash, so it replaces the base URL's path instead of extending
 * it.
 */
public interface TeacherApi {


    /* Login */
    @GET("rest/v1/auth/_zsid")
    Call<Token> getSessionToken();

    /**
     * Posts five form fields plus an auth header given by the caller. bt is written as its decimal
     * text, and Retrofit leaves a null String field or a null header out of the request rather
     * than sending it empty.
     */
    @FormUrlEncoded
    @POST("sps/app/default/DevRegs.php?a=recToken")
    Call<TokenResponse> registerToken(@Field("tt") String tt, @Field("ot") String ot, @Field("nt") String nt, @Field("ac") String accessCode, @Field("bt") int bt, @Header("Z-Auth-Token") String authToken);


    /* Common */
    @GET("rest/v1/auth/ticket")
    Call<Ticket> getTicket();

    /**
     * Sends no Z-If-None-Match header, so there is no conditional request here. teacherId is
     * URL-encoded into the path, and Retrofit rejects a null path value with an exception.
     */
    @GET("rest/v1/teachers/{teacherId}/_options")
    Call<Options> getOptions(@Path("teacherId") String teacherId);

    /**
     * The eTag argument goes out under the header name Z-If-None-Match, and passing null drops the
     * header entirely. The Java parameter is called mid while the placeholder is teacherId; the
     * annotation value binds them.
     */
    @GET("rest/v1/teachers/{teacherId}/card")
    Call<Card> getCard(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid);

    /**
     * Same root as getCard but with the plural segment, and the reply is decoded as a list rather
     * than a single Card.
     */
    @GET("rest/v1/teachers/{teacherId}/cards")
    Call<List<Card>> getCards(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid);

    /**
     * classType is a Classe.ClassType enum that becomes path text through the converter's string
     * conversion, by default its toString. classId 12 becomes the segment 12. start and end go in
     * as text already formatted by the caller.
     */
    @GET("rest/v1/teachers/{teacherId}/agenda/all/{classType}/{classId}/{start}/{end}")
    Call<List<Agenda>> getAllAgenda(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid, @Path("classType") Classe.ClassType type, @Path("classId") int classId, @Path("start") String start, @Path("end") String end);

    /**
     * Agenda limited to the teacher's own entries, so no class type or class id is needed, only
     * the date range strings.
     */
    @GET("rest/v1/teachers/{teacherId}/agenda/mine/{start}/{end}")
    Call<List<Agenda>> getMyAgenda(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid, @Path("start") String start, @Path("end") String end);

    /* Classes */
    @GET("rest/v1/teachers/{teacherId}/classes/mine/students1")
    Call<List<Classe>> getMyClasses(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid);

    /**
     * Differs from getMyClasses only in the segment after classes; the reply has the same
     * list-of-Classe shape.
     */
    @GET("rest/v1/teachers/{teacherId}/classes/extracurricola/students1")
    Call<List<Classe>> getExtracurricularClasses(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid);

    /**
     * A third class listing with the all segment; callers can use any of the three with the same
     * eTag handling.
     */
    @GET("rest/v1/teachers/{teacherId}/classes/all/students1")
    Call<List<Classe>> getAllClasses(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid);

    /**
     * The class type here is a plain String written into the path as given, not a
     * Classe.ClassType, so the caller must supply the text the enum-based methods would produce.
     * No entity tag header is sent.
     */
    @GET("rest/v1/teachers/{teacherId}/subjects/list/{classType}/{classId}")
    Call<SubjectsComponents> getSubjects(@Path(value = "teacherId") String mid, @Path(value = "classType") String type, @Path(value = "classId") int classId);


    /* Teachers */
    @GET("rest/v1/teachers/{teacherId}/teachers")
    Call<List<Teacher>> getTeachers(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid);


    /* Note */
    @GET("rest/v1/teachers/{teacherId}/notes/mine/{begin}/{end}")
    Call<List<Note>> getMyNotes(@Header("Z-If-None-Match") String eTag, @Path("teacherId")
            String mid, @Path(value = "begin") String begin, @Path(value = "end") String end);

    /**
     * The range variant needs class type and id on top of the begin and end strings, while
     * getMyNotes needs only the dates.
     */
    @GET("rest/v1/teachers/{teacherId}/notes/range/{classType}/{classId}/{begin}/{end}")
    Call<List<Note>> getNotesInRange(@Header("Z-If-None-Match") String eTag, @Path("teacherId") String mid, @Path("classType") Classe.ClassType type, @Path("classId") int classId, @Path(value = "begin") String begin, @Path(value = "end") String end);

    /**
     * Single-day form of getNotesInRange: one day segment replaces the begin and end pair.
     */
    @GET("rest/v1/teachers/{teacherId}/notes/day/{classType}/{classId}/{day}")
    Call<List<Note>> getNotesForDay(@Header("Z-If-None-Match") String eTag, @Path("teacherId") String mid, @Path("classType") Classe.ClassType type, @Path("classId") int classId, @Path(value = "day") String date);

    /* Lessons */
    @GET("rest/v1/teachers/{teacherId}/lessons2/students/{classType}/{classId}/{date}")
    Call<List<Lesson>> getLessonsForDate(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid, @Path(value = "classType") Classe.ClassType type, @Path("classId") int classId, @Path(value = "date") String date);

    /**
     * Shares the lessons2 students prefix with getLessonsForDate; the two differ only in taking
     * one date segment or a start and end pair.
     */
    @GET("rest/v1/teachers/{teacherId}/lessons2/students/{classType}/{classId}/{start}/{end}")
    Call<List<Lesson>> getStudentLessonsInRange(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid, @Path(value = "classType") Classe.ClassType type, @Path("classId") int classId, @Path(value = "start") String start, @Path("end") String end);

    /**
     * Uses the lessons path, not lessons2, and the Java names start and end are bound to the begin
     * and end placeholders.
     */
    @GET("rest/v1/teachers/{teacherId}/lessons/mine/{begin}/{end}")
    Call<List<Lesson>> getMyLessons(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid, @Path("begin") String start, @Path("end") String end);

    /**
     * Posts a list of hour-status changes for one class; the body is serialized by the converter
     * and the reply is decoded as the updated lessons.
     */
    @POST("rest/v1/teachers/{teacherId}/lessons2/students/{classType}/{classId}")
    Call<List<Lesson>> updateLessons(@Path("teacherId") String mid, @Path("classType") Classe.ClassType type, @Path("classId") int id, @Body List<UploadChangeHourStatus> send);

    /**
     * addSigs, updateSigs and deleteSigs all hit the same path and differ only in HTTP method,
     * POST, PUT or DELETE, each carrying a Sigs body.
     */
    @POST("rest/v1/teachers/{teacherId}/lessons/sigs")
    Call<Sigs> addSigs(@Path(value = "teacherId") String mid, @Body Sigs sigs);

    /**
     * PUT twin of addSigs with the same body type; the reply is decoded back into a Sigs object.
     */
    @PUT("rest/v1/teachers/{teacherId}/lessons/sigs")
    Call<Sigs> updateSigs(@Path(value = "teacherId") String mid, @Body Sigs sigs);

    /**
     * Retrofit's plain DELETE annotation cannot carry a body, so the generic HTTP form with
     * hasBody set is used to send the Sigs object; the raw reply must be closed by the caller.
     */
    @HTTP(method = "DELETE", path = "rest/v1/teachers/{teacherId}/lessons/sigs", hasBody = true)
    Call<ResponseBody> deleteSigs(@Path(value = "teacherId") String mid, @Body Sigs sigs);

    /* Grades */
    @GET("rest/v1/teachers/{teacherId}/evaluations/grades2/mine")
    Call<List<Grade>> getMyGrades(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid);

    /**
     * subjectId 4 with classId 12 yields segments 12 and 4 after the class type, in that order;
     * the path fixes the order, not the parameter list.
     */
    @GET("rest/v1/teachers/{teacherId}/evaluations/grades2/{classType}/{classId}/{subjectId}")
    Call<List<Grade>> getGradesForSubject(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid, @Path("classType") Classe.ClassType type, @Path("classId") int classId, @Path("subjectId") int subjectId);

    /**
     * Create, update and delete of grades share one path and one body type, UploadGradeInfo, and
     * are told apart only by the HTTP method.
     */
    @POST("rest/v1/teachers/{teacherId}/evaluations/grades2")
    Call<ResponseBody> createGrade(@Path(value = "teacherId") String mid, @Body UploadGradeInfo send);

    /**
     * PUT form of createGrade; the reply is returned raw, so the caller parses or discards it and
     * must close it.
     */
    @PUT("rest/v1/teachers/{teacherId}/evaluations/grades2")
    Call<ResponseBody> updateGrade(@Path(value = "teacherId") String mid, @Body UploadGradeInfo send);

    /**
     * Uses the HTTP annotation with hasBody for the same reason as deleteSigs: a DELETE that
     * carries the UploadGradeInfo body.
     */
    @HTTP(method = "DELETE", path = "rest/v1/teachers/{teacherId}/evaluations/grades2", hasBody = true)
    Call<ResponseBody> deleteGradeEvaluation(@Path(value = "teacherId") String mid, @Body UploadGradeInfo send);


    /* Bacheca */
    @GET("rest/v1/teachers/{teacherId}/noticeboard")
    Call<List<Bacheca>> getNoticeboard(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid);

    /**
     * Same URL as markNoticeboardReadSimple, including the fixed last segment 101; this variant
     * also sends a BachecaRequest body and decodes a BachecaResponse.
     */
    @POST("rest/v1/teachers/{teacherId}/noticeboard/read/{eventCode}/{pubId}/101")
    Call<BachecaResponse> markNoticeboardRead(@Path(value = "teacherId") String mid, @Path(value = "eventCode") String evtCode, @Path(value = "pubId") int pubId, @Body BachecaRequest request);


    /* Regassenze */
    @GET("rest/v1/teachers/{teacherId}/students/status2/{classType}/{classId}/{day}")
    Call<List<StudentStatus>> getStudentStatuses(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid, @Path(value = "classType") Classe.ClassType type, @Path(value = "classId") int classId, @Path(value = "day") String date);

    /**
     * Reference list fetched with the usual entity tag header; the models come from the student
     * package.
     */
    @GET("rest/v1/teachers/{teacherId}/_st/excusedreasons")
    Call<List<ExcusedReason>> getExcusedReasons(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid);

    /**
     * Same path shape as getLessonTypes with a different last segment; both decode into LessonType
     * lists.
     */
    @GET("rest/v1/teachers/{teacherId}/_st/sctelessontypes")
    Call<List<LessonType>> getSctLessonTypes(@Header("Z-If-None-Match") String eTag, @Path("teacherId") String mid);

    /**
     * Companion to getSctLessonTypes: same teacher path prefix and header handling.
     */
    @GET("rest/v1/teachers/{teacherId}/_st/lessontypes")
    Call<List<LessonType>> getLessonTypes(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid);

    /**
     * Posts to students/status while the read uses students/status2. The class type is a plain
     * String named mapId here, inserted into the path as given.
     */
    @POST("rest/v1/teachers/{teacherId}/students/status/{classType}/{classId}/{day}")
    Call<ResponseBody> uploadStudentStatus(@Path(value = "teacherId") String mid, @Path(value = "classType") String mapId, @Path(value = "classId") int classId, @Path(value = "day") String date, @Body UploadStudentStatus send);

    /**
     * Form post to a PHP endpoint whose operation is fixed in the query string. evento is a
     * StudentStatus.Status enum written as form text through string conversion, and any null
     * String field is omitted.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regassenzeins_giu.php?ope=INS")
    Call<ResponseBody> insertStudentStatus(@Field("id_ori") String mid, @Field("data") String date, @Field("studente_id") int studentId, @Field("evento") StudentStatus.Status status, @Field("new_evento") String sctEvent, @Field("data_inizio") String dataInizio, @Field("data_fine") String dataFine, @Field("causale") String causale, @Field("annotazione") String annotazione);


    /* Registro di classe */
    @GET("rest/v1/teachers/{teacherId}/students/pendingevents/{classType}/{classId}")
    Call<List<PendingEvent>> getPendingEvents(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid, @Path(value = "classType") Classe.ClassType type, @Path("classId") int classId);

    /**
     * Same URL as markNoticeboardRead but with no request body object and no entity tag.
     */
    @POST("rest/v1/teachers/{teacherId}/noticeboard/read/{eventCode}/{pubId}/101")
    Call<BachecaResponse> markNoticeboardReadSimple(@Path(value = "teacherId") String mid, @Path(value = "eventCode") String evtCode, @Path(value = "pubId") int pubId);

    /**
     * Streaming keeps Retrofit from buffering the whole attachment in memory; the caller reads the
     * bytes from the ResponseBody and must close it. numOfFile picks which file of the publication
     * is fetched.
     */
    @Streaming
    @GET("rest/v1/teachers/{teacherId}/noticeboard/attach/{eventCode}/{pubId}/{numOfFile}")
    Call<ResponseBody> downloadNoticeboardAttachment(@Path(value = "teacherId") String mid, @Path(value = "eventCode") String evtCode, @Path(value = "pubId") int pubId, @Path("numOfFile") int numOfFile);

    /**
     * Skills and components share the same path shape and parameters, differing only in the
     * evaluations segment and the aggregator type decoded.
     */
    @GET("rest/v1/teachers/{teacherId}/evaluations/skills/{classType}/{classId}/{subjectId}")
    Call<SkillsAggregator> getSkills(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid, @Path(value = "classType") Classe.ClassType type, @Path(value = "classId") int classId, @Path(value = "subjectId") int subjectId);

    /**
     * Same parameters as getSkills; classType is again converted from the enum.
     */
    @GET("rest/v1/teachers/{teacherId}/evaluations/components/{classType}/{classId}/{subjectId}")
    Call<ComponentAggregator> getComponents(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid, @Path(value = "classType") Classe.ClassType type, @Path(value = "classId") int classId, @Path(value = "subjectId") int subjectId);

    /**
     * Reads timeframes with no entity tag header; the fromapp variant below has its own read and
     * write pair.
     */
    @GET("rest/v1/teachers/{teacherId}/timeframes")
    Call<List<Timeframes>> getTimeframes(@Path(value = "teacherId") String mid);

    /**
     * Reads the fromapp list that sendTimeframesFromApp writes to on the same path.
     */
    @GET("rest/v1/teachers/{teacherId}/timeframes/fromapp")
    Call<List<Timeframes>> getTimeframesFromApp(@Path(value = "teacherId") String mid);

    /**
     * POST to the same path getTimeframesFromApp reads, so a write followed by that read returns
     * the stored frames.
     */
    @POST("rest/v1/teachers/{teacherId}/timeframes/fromapp")
    Call<ResponseBody> sendTimeframesFromApp(@Path(value = "teacherId") String mid, @Body SendTimeFrames send);

    /**
     * The query string already holds origin and ope_rest; Retrofit appends studente_id and
     * classe_ident after them, and a null classeId drops that parameter.
     */
    @GET("cvv/app/default/consultasingolo.php?origin=regclasse&ope_rest=AllJustStud")
    Call<List<Justification>> getJustifications(@Header("Z-If-None-Match") String eTag, @Query(value = "studente_id") int studentId, @Query(value = "classe_ident") String classeId);

    /**
     * Same URL as getJustifications, but the class identifier is an int, so 7 is sent as
     * classe_ident=7 and can never be omitted.
     */
    @GET("cvv/app/default/consultasingolo.php?origin=regclasse&ope_rest=AllJustStud")
    Call<List<Justification>> getJustificationsByClass(@Header("Z-If-None-Match") String eTag, @Query(value = "studente_id") int studentId, @Query(value = "classe_ident") int classId);

    /**
     * The action and tipo values sit fixed in the query string; only old_id, as decimal text, goes
     * in the form body.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=REMOVE_NOTA_CLASSE_NUOVA&tipo=compiti&id_pianificazione=")
    Call<ResponseBody> removeHomework(@Field("old_id") int oldId);

    /**
     * Differs from removeHomework only in the fixed tipo value of the query string.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=REMOVE_NOTA_CLASSE_NUOVA&tipo=nota&id_pianificazione=")
    Call<ResponseBody> removeNote(@Field("old_id") int oldId);

    /**
     * The URL carries fixed query values, including an old_id parameter; this variant also posts
     * old_id in the form body, while insertClassHomework posts none. full_day is an int sent as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_CLASSE_NUOVA&tipo=compiti&giorno=&old_id=undefined&gruppo=0&gruppo_id=&display_studenti=0")
    Call<ResponseBody> insertClassHomeworkWithId(@Field("old_id") int oldId, @Field("data_start") String start, @Field("evento_inizio") String start2, @Field("evento_fine") String end, @Field("full_day") int fullday, @Field("classe_id") int classId, @Field("materia_id") int subjectId, @Field("nota_2") String text2, @Field("new_nota") String text);

    /**
     * Same request as insertClassHomeworkWithId minus the old_id form field; every other field is
     * identical.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_CLASSE_NUOVA&tipo=compiti&giorno=&old_id=undefined&gruppo=0&gruppo_id=&display_studenti=0")
    Call<ResponseBody> insertClassHomework(@Field("data_start") String start, @Field("evento_inizio") String start2, @Field("evento_fine") String end, @Field("full_day") int fullday, @Field("classe_id") int classId, @Field("materia_id") int subjectId, @Field("nota_2") String text2, @Field("new_nota") String text);

    /**
     * Note counterpart of the homework insert: tipo and materia_id are fixed in the query, so no
     * subject field is posted, and autore_desc is added.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_CLASSE_NUOVA&tipo=nota&materia_id=undefined&giorno=&old_id=undefined&gruppo=0&gruppo_id=&display_studenti=0")
    Call<ResponseBody> insertClassNoteForClass(@Field("old_id") int oldId, @Field("data_start") String start, @Field("evento_inizio") String start2, @Field("evento_fine") String end, @Field("full_day") int fullday, @Field("classe_id") int classId, @Field("nota_2") String text2, @Field("new_nota") String text, @Field("autore_desc") String author);

    /**
     * Same as insertClassNoteForClass without the old_id form field.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_CLASSE_NUOVA&tipo=nota&materia_id=undefined&giorno=&old_id=undefined&gruppo=0&gruppo_id=&display_studenti=0")
    Call<ResponseBody> insertClassNote(@Field("data_start") String start, @Field("evento_inizio") String start2, @Field("evento_fine") String end, @Field("full_day") int fullday, @Field("classe_id") int classId, @Field("nota_2") String text2, @Field("new_nota") String text, @Field("autore_desc") String author);

    /**
     * Group note: gruppo is fixed to 1 in the query and the group comes from the gruppo_id form
     * field. This sends the same URL and fields as insertGroupNoteWithOldId.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_CLASSE_NUOVA&tipo=nota&materia_id=undefined&giorno=&old_id=undefined&gruppo=1&gruppo_id=&display_studenti=0")
    Call<ResponseBody> insertGroupNoteWithAuthor(@Field("old_id") int oldId, @Field("data_start") String start, @Field("evento_inizio") String start2, @Field("evento_fine") String end, @Field("full_day") int fullday, @Field("gruppo_id") String teamId, @Field("nota_2") String text2, @Field("new_nota") String text, @Field("autore_desc") String author);

    /**
     * Identical URL, fields and types to insertGroupNoteWithAuthor, so either produces the same
     * request.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_CLASSE_NUOVA&tipo=nota&materia_id=undefined&giorno=&old_id=undefined&gruppo=1&gruppo_id=&display_studenti=0")
    Call<ResponseBody> insertGroupNoteWithOldId(@Field("old_id") int oldId, @Field("data_start") String start, @Field("evento_inizio") String start2, @Field("evento_fine") String end, @Field("full_day") int fullday, @Field("gruppo_id") String teamId, @Field("nota_2") String text2, @Field("new_nota") String text, @Field("autore_desc") String author);

    /**
     * Group note with no old_id form field; otherwise matches insertGroupNoteWithOldId.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_CLASSE_NUOVA&tipo=nota&materia_id=undefined&giorno=&old_id=undefined&gruppo=1&gruppo_id=&display_studenti=0")
    Call<ResponseBody> insertGroupNoteBasic(@Field("data_start") String start, @Field("evento_inizio") String start2, @Field("evento_fine") String end, @Field("full_day") int fullday, @Field("gruppo_id") String teamId, @Field("nota_2") String text2, @Field("new_nota") String text, @Field("autore_desc") String author);

    // Sends the "gruppo_id" field twice
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_CLASSE_NUOVA&tipo=nota&materia_id=undefined&giorno=&old_id=undefined&gruppo=1&gruppo_id=&display_studenti=0")
    Call<ResponseBody> insertGroupNoteForGroups(@Field("data_start") String start, @Field("evento_inizio") String start2, @Field("evento_fine") String end, @Field("full_day") int fullday, @Field("gruppo_id") String teamId, @Field("gruppo_id") String teamId2, @Field("nota_2") String text2, @Field("new_nota") String text, @Field("autore_desc") String author);

    /**
     * Group homework variants differ only in which of old_id and materia_id are posted: this one
     * posts materia_id but no old_id.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_CLASSE_NUOVA&tipo=compiti&giorno=&old_id=undefined&gruppo=1&gruppo_id=&display_studenti=0")
    Call<ResponseBody> insertGroupHomeworkSubjectNoOld(@Field("data_start") String start, @Field("evento_inizio") String start2, @Field("evento_fine") String end, @Field("full_day") int fullday, @Field("gruppo_id") String teamId, @Field("materia_id") int subjectId, @Field("nota_2") String text2, @Field("new_nota") String text);

    /**
     * Posts neither old_id nor materia_id; only dates, full_day, the group and the two text
     * fields.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_CLASSE_NUOVA&tipo=compiti&giorno=&old_id=undefined&gruppo=1&gruppo_id=&display_studenti=0")
    Call<ResponseBody> insertGroupHomeworkBasic(@Field("data_start") String start, @Field("evento_inizio") String start2, @Field("evento_fine") String end, @Field("full_day") int fullday, @Field("gruppo_id") String teamId, @Field("nota_2") String text2, @Field("new_nota") String text);

    /**
     * Posts old_id but no materia_id.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_CLASSE_NUOVA&tipo=compiti&giorno=&old_id=undefined&gruppo=1&gruppo_id=&display_studenti=0")
    Call<ResponseBody> insertGroupHomeworkNoSubject(@Field("old_id") int oldId, @Field("data_start") String start, @Field("evento_inizio") String start2, @Field("evento_fine") String end, @Field("full_day") int fullday, @Field("gruppo_id") String teamId, @Field("nota_2") String text2, @Field("new_nota") String text);

    /**
     * Posts both old_id and materia_id, the fullest group homework form.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_CLASSE_NUOVA&tipo=compiti&giorno=&old_id=undefined&gruppo=1&gruppo_id=&display_studenti=0")
    Call<ResponseBody> insertGroupHomeworkWithSubject(@Field("old_id") int oldId, @Field("data_start") String start, @Field("evento_inizio") String start2, @Field("evento_fine") String end, @Field("full_day") int fullday, @Field("gruppo_id") String teamId, @Field("materia_id") int subjectId, @Field("nota_2") String text2, @Field("new_nota") String text);

    /**
     * Per-student note form. crit_valore is an int sent as decimal text, while pubblica and
     * crit_colore are passed as text exactly as given.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_PERSONALE")
    Call<ResponseBody> insertPersonalNote(@Field("studente_id") int studentId, @Field("evento_data") String date, @Field("pubblica") String isPublic, @Field("crit_colore") String color, @Field("crit_valore") int critValue, @Field("new_nota") String text);

    /**
     * Same as insertPersonalNote plus new_evento, an int sent as decimal text.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_PERSONALE")
    Call<ResponseBody> insertPersonalNoteWithEvent(@Field("studente_id") int studentId, @Field("new_evento") int type, @Field("evento_data") String date, @Field("pubblica") String isPublic, @Field("crit_colore") String color, @Field("crit_valore") int critValue, @Field("new_nota") String text);

    /**
     * Each map entry becomes one form field named by its key, written before the fixed fields in
     * parameter order. Retrofit throws if the map, a key or a value is null.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=NOTA_PERSONALE_MULTI")
    Call<ResponseBody> insertPersonalNoteMulti(@FieldMap Map<String, String> students, @Field("evento_data") String date, @Field("pubblica") String isPublic, @Field("crit_colore") String color, @Field("crit_valore") int critValue, @Field("new_nota") String text);

    /**
     * Removal form keyed by student, event type and date, with no text field.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=REMOVE_NOTA_PERSONALE")
    Call<ResponseBody> removePersonalNote(@Field("studente_id") int studentId, @Field("new_evento") int type, @Field("evento_data") String date);

    /**
     * new_evento is fixed in the query string, so this posts only the date, one student and the
     * text.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=INS_CAMBIASTATO&new_evento=NR")
    Call<ResponseBody> changeStudentStatus(@Field("data_start") String date, @Field("studente_id") int studentId, @Field("new_nota") String text);


    /**
     * studente_id is fixed in the query, and the students themselves travel as map entries whose
     * keys name the form fields; null entries make Retrofit throw.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?action=INS_CAMBIASTATO&new_evento=NR&studente_id=mult")
    Call<ResponseBody> changeStudentStatusMultiSimple(@FieldMap Map<String, String> students, @Field("data_start") String date, @Field("new_nota") String text);

    /**
     * Adds corsoextra to the query and a gruppo form field on top of the multi-student form of
     * changeStudentStatusMultiSimple.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?corsoextra=1&action=INS_CAMBIASTATO&new_evento=NR&studente_id=mult")
    Call<ResponseBody> changeStudentStatusMulti(@FieldMap Map<String, String> students, @Field("gruppo") String gruppo, @Field("data_start") String date, @Field("new_nota") String text);

    /**
     * Single-student form of changeStudentStatusMulti: studente_id is posted as an int and gruppo
     * comes from the tutti argument.
     */
    @FormUrlEncoded
    @POST("cvv/app/default/regclasse_io.php?corsoextra=1&action=INS_CAMBIASTATO&new_evento=NR")
    Call<ResponseBody> changeStudentStatusToNR(@Field("data_start") String date, @Field("studente_id") int studentId, @Field("gruppo") String tutti, @Field("new_nota") String text);


    /* Didactic Center */
    @GET("rest/v1/teachers/{teacherId}/dradavo/any")
    Call<List<Teacher>> getDidacticTeachers(@Header("Z-If-None-Match") String eTag, @Path(value = "teacherId") String mid);

    /**
     * Same URL as downloadDidacticItem; here the reply is decoded into an Attachment model instead
     * of streamed.
     */
    @GET("rest/v1/teachers/{teacherId}/dradavo/item/{contentId}")
    Call<Attachment> getAttachment(@Path(value = "teacherId") String mid, @Path(value = "contentId") int contentId);

    /**
     * Creates a folder from a Folder.CreateFolder body; the reply is returned raw.
     */
    @POST("rest/v1/teachers/{teacherId}/dradavo/addfolder")
    Call<ResponseBody> addFolder(@Path(value = "teacherId") String mid, @Body Folder.CreateFolder folder);

    /**
     * The array of CreateContent objects is serialized by the converter as the request body, so
     * several items can be added to one folder in one request.
     */
    @POST("rest/v1/teachers/{teacherId}/dradavo/additem/{folderId}")
    Call<ResponseBody> addItems(@Path(value = "teacherId") String mid, @Path(value = "folderId") int folderId, @Body Content.CreateContent[] contentToUpload);

    /**
     * Links a list of attach entries to one item; attachToFolder takes the same body for a folder.
     */
    @POST("rest/v1/teachers/{teacherId}/dradavo/attachitem/{contentId}")
    Call<ResponseBody> attachToItem(@Path(value = "teacherId") String mid, @Path(value = "contentId") int contentId, @Body List<AttachedTo.Attach> attachments);

    /**
     * Folder form of attachToItem with the same list body.
     */
    @POST("rest/v1/teachers/{teacherId}/dradavo/attachfolder/{folderId}")
    Call<ResponseBody> attachToFolder(@Path(value = "teacherId") String mid, @Path(value = "folderId") int folderId, @Body List<AttachedTo.Attach> attachments);

    /**
     * Posts to shareitem with no body object; shareItemWithUsers hits the same path with a share
     * list.
     */
    @POST("rest/v1/teachers/{teacherId}/dradavo/shareitem/{itemId}")
    Call<ResponseBody> shareItem(@Path(value = "teacherId") String mid, @Path(value = "itemId") int itemId);

    /**
     * Same path as shareItem but carries a list of Share entries as the body.
     */
    @POST("rest/v1/teachers/{teacherId}/dradavo/shareitem/{itemId}")
    Call<ResponseBody> shareItemWithUsers(@Path(value = "teacherId") String mid, @Path(value = "itemId") int itemId, @Body List<SharedWith.Share> shares);

    /**
     * The Java parameter itemId is bound to the folderId placeholder; no body object is sent.
     */
    @POST("rest/v1/teachers/{teacherId}/dradavo/sharefolder/{folderId}")
    Call<ResponseBody> shareFolder(@Path(value = "teacherId") String mid, @Path(value = "folderId") int itemId);

    /**
     * Same path as shareFolder, with a list of Share entries as the body.
     */
    @POST("rest/v1/teachers/{teacherId}/dradavo/sharefolder/{folderId}")
    Call<ResponseBody> shareFolderWith(@Path(value = "teacherId") String mid, @Path(value = "folderId") int itemId, @Body List<SharedWith.Share> shares);

    /**
     * Unshare takes the same Share list body as shareItemWithUsers, sent to the unshareitem path.
     */
    @POST("rest/v1/teachers/{teacherId}/dradavo/unshareitem/{itemId}")
    Call<ResponseBody> unshareItem(@Path(value = "teacherId") String mid, @Path(value = "itemId") int itemId, @Body List<SharedWith.Share> shares);

    /**
     * Folder form of unshareItem with the same list body.
     */
    @POST("rest/v1/teachers/{teacherId}/dradavo/unsharefolder/{folderId}")
    Call<ResponseBody> unshareFolder(@Path(value = "teacherId") String mid, @Path(value = "folderId") int folderId, @Body List<SharedWith.Share> shares);

    /**
     * Deletion is a POST to a deleteitem path, not an HTTP DELETE.
     */
    @POST("rest/v1/teachers/{teacherId}/dradavo/deleteitem/{itemId}")
    Call<ResponseBody> deleteItem(@Path(value = "teacherId") String mid, @Path(value = "itemId") int itemId);

    /**
     * Folder deletion, likewise a POST carrying no body object.
     */
    @POST("rest/v1/teachers/{teacherId}/dradavo/deletefolder/{folderId}")
    Call<ResponseBody> deleteFolder(@Path(value = "teacherId") String mid, @Path(value = "folderId") int folderId);

    /**
     * Streaming returns the raw bytes unbuffered for the same URL getAttachment decodes; the
     * caller must read and close the body.
     */
    @Streaming
    @GET("rest/v1/teachers/{teacherId}/dradavo/item/{contentId}")
    Call<ResponseBody> downloadDidacticItem(@Path(value = "teacherId") String mid, @Path(value = "contentId") int contentId);

    /**
     * Multipart upload: the payload part is named in the annotation and takes its content type
     * from the RequestBody, while the unnamed part must be a MultipartBody.Part that carries its
     * own name and filename headers.
     */
    @Multipart
    @POST("rest/v1/teachers/{teacherId}/dradavo/addfile/{folderId}")
    Call<ResponseBody> uploadFile(@Path(value = "teacherId") String mid, @Path(value = "folderId") int folderId, @Part("payload") RequestBody fileBody, @Part MultipartBody.Part file);


    /**
     * The leading slash makes this path absolute on the base URL's host. No teacher id is used;
     * school code, school year and target fill the three placeholders, each URL-encoded.
     */
    @GET("/gek/api/v1/{CODICE_SCUOLA}/{ANNO_SCOLASTICO}/{target}/contents")
    Call<List<ContentsDiary>> getDiaryContents(@Path(value = "CODICE_SCUOLA") String schoolCode,
                                               @Path(value = "ANNO_SCOLASTICO") String schoolYear,
                                               @Path(value = "target") String target);

}
