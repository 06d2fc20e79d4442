/*
 * Converts between numeric subject ids and Chinese subject names, and maps one id scheme to
 * another based on the current phase. IdToSubject names ids 1 to 7 and returns null for any other
 * id, while subjectid2Name covers 1 to 9 and falls back to the name for 1. subject2ID combines its
 * argument with GloableParams.PHASEID to choose an id that subjectid2Name can name.
 * CurrentSubject2Name applies subjectid2Name to GloableParams.SUBJECTID. String inputs go through
 * Integer.parseInt, so non-numeric text throws NumberFormatException.
 */
package com.velvevel.ixrivel.util;

import com.velvevel.ixrivel.GloableParams;

public class SubjectUtils {

    /**
     * Names repeat across ids: 1, 4 and 5 give math, 2 and 6 give physics, and 3 and 7 give
     * chemistry. Any other id leaves s null.
     */
    public static String IdToSubject(int sid){
        String s = null;
        switch (sid){
            case 1:
                s = "数学";
                break;
            case 2:
                s = "物理";
                break;
            case 3:
                s = "化学";
                break;
            case 4:
                s = "数学";
                break;
            case 5:
                s = "数学";
                break;
            case 6:
                s = "物理";
                break;
            case 7:
                s = "化学";
                break;

        }

        return s;
    }


    public static String IdToSubject(String sid){
        String s = null;
        // trim lets input such as " 3 " parse to 3. A null sid throws before the switch, and empty
        // or non-numeric text throws NumberFormatException.
        int id = Integer.parseInt(sid.trim());
        switch (id){
            case 1:
                s = "数学";
                break;
            case 2:
                s = "物理";
                break;
            case 3:
                s = "化学";
                break;
            case 4:
                s = "数学";
                break;
            case 5:
                s = "数学";
                break;
            case 6:
                s = "物理";
                break;
            case 7:
                s = "化学";
                break;
        }

        return s;
    }




    /**
     * eid转换为sid
     */
    public static String subject2ID(String subject){

        // Every path through the switch below assigns sid, so this empty initial value is never
        // returned.
        String sid = "";

        int eid = Integer.parseInt(subject.trim());

        // The default label shares case 1's statements, so any eid outside 2 to 9 uses the case 1
        // table. For example, eid 12 with PHASEID "3" returns "4".
        switch (eid){
            default:
            case 1:
                // PHASEID is parsed on every call and must hold a number. Values outside 1 to 7
                // reach the inner default and behave like 1.
                switch (Integer.parseInt(GloableParams.PHASEID)){
                    default:
                    // Phases 1 and 2 yield "1", phases 3 to 5 yield "4", and phases 6 and 7 yield
                    // "5".
                    case 1:
                        sid = "1";
                        break;
                    case 2:
                        sid = "1";
                        break;
                    case 3:
                        sid = "4";
                        break;
                    case 4:
                        sid = "4";
                        break;
                    case 5:
                        sid = "4";
                        break;
                    case 6:
                        sid = "5";
                        break;
                    case 7:
                        sid = "5";
                        break;
                }

                break;
            case 2:
                // Same phase grouping, with results "2", "6" and "5". Phases 6 and 7 give "5" for
                // every eid from 1 to 7.
                switch (Integer.parseInt(GloableParams.PHASEID)){
                    default:
                    case 1:
                        sid = "2";
                        break;
                    case 2:
                        sid = "2";
                        break;
                    case 3:
                        sid = "6";
                        break;
                    case 4:
                        sid = "6";
                        break;
                    case 5:
                        sid = "6";
                        break;
                    case 6:
                        sid = "5";
                        break;
                    case 7:
                        sid = "5";
                        break;
                }

                break;

            case 3:

                // Results are "3", "7" and "5" across the same three phase groups.
                switch (Integer.parseInt(GloableParams.PHASEID)){
                    default:
                    case 1:
                        sid = "3";
                        break;
                    case 2:
                        sid = "3";
                        break;
                    case 3:
                        sid = "7";
                        break;
                    case 4:
                        sid = "7";
                        break;
                    case 5:
                        sid = "7";
                        break;
                    case 6:
                        sid = "5";
                        break;
                    case 7:
                        sid = "5";
                        break;
                }

                break;
            case 4:
                // eid 4 and 5 repeat the eid 1 table exactly, just as eid 6 repeats eid 2 and eid
                // 7 repeats eid 3.
                switch (Integer.parseInt(GloableParams.PHASEID)){
                    default:
                    case 1:
                        sid = "1";
                        break;
                    case 2:
                        sid = "1";
                        break;
                    case 3:
                        sid = "4";
                        break;
                    case 4:
                        sid = "4";
                        break;
                    case 5:
                        sid = "4";
                        break;
                    case 6:
                        sid = "5";
                        break;
                    case 7:
                        sid = "5";
                        break;
                }
                break;
            case 5:
                switch (Integer.parseInt(GloableParams.PHASEID)){
                    default:
                    case 1:
                        sid = "1";
                        break;
                    case 2:
                        sid = "1";
                        break;
                    case 3:
                        sid = "4";
                        break;
                    case 4:
                        sid = "4";
                        break;
                    case 5:
                        sid = "4";
                        break;
                    case 6:
                        sid = "5";
                        break;
                    case 7:
                        sid = "5";
                        break;
                }
                break;
            case 6:
                switch (Integer.parseInt(GloableParams.PHASEID)){
                    default:
                    case 1:
                        sid = "2";
                        break;
                    case 2:
                        sid = "2";
                        break;
                    case 3:
                        sid = "6";
                        break;
                    case 4:
                        sid = "6";
                        break;
                    case 5:
                        sid = "6";
                        break;
                    case 6:
                        sid = "5";
                        break;
                    case 7:
                        sid = "5";
                        break;
                }
                break;
            case 7:

                switch (Integer.parseInt(GloableParams.PHASEID)){
                    default:
                    case 1:
                        sid = "3";
                        break;
                    case 2:
                        sid = "3";
                        break;
                    case 3:
                        sid = "7";
                        break;
                    case 4:
                        sid = "7";
                        break;
                    case 5:
                        sid = "7";
                        break;
                    case 6:
                        sid = "5";
                        break;
                    case 7:
                        sid = "5";
                        break;
                }


                break;
            // eid 8 and 9 ignore PHASEID and return their own id as text.
            case 8:
                sid = "8";

                break;
           case 9:
               sid = "9";

                break;
        }

        return sid;
    }



    /**
     *  sid 转换成 学科名称
     */
    public static String subjectid2Name(String subjectId){
        String subjectname = null;


        // There is no trim here, so a padded value such as " 8" throws. Unlisted numbers reach
        // default and get the name for 1, math.
        switch (Integer.parseInt(subjectId)){
            default:
            case 1:
                subjectname = "数学";
                break;
            case 2:
                subjectname = "物理";
                break;
            case 3:
                subjectname = "化学";
                break;
            case 4:
                subjectname = "数学";
                break;
            case 5:
                subjectname = "数学";
                break;
            case 6:
                subjectname = "物理";
                break;
            case 7:
                subjectname = "化学";
                break;
            // Within this switch, 8 and 9 are the only ids with distinct names: liberal-arts math
            // and science math.
            case 8:
                subjectname = "文科数学";
                break;
            case 9:
                subjectname = "理科数学";
                break;
        }


        return subjectname;
    }



    /**
     * 通过 GlobalParams 中的 SUBJECTID 来获取当前学科所对应的学科名称
     */
    public static String CurrentSubject2Name(){

        // SUBJECTID is read at call time, so the result follows later changes to that field. A
        // null or non-numeric value makes parseInt throw.
        return SubjectUtils.subjectid2Name(GloableParams.SUBJECTID);
    }



}
