-- Stand-in for the school's office server data (stubs/server): schema and sample data, loaded into a fresh H2 database.
CREATE TABLE BM(ID VARCHAR PRIMARY KEY, BMMC VARCHAR, BMBM VARCHAR);
CREATE TABLE YH(ID VARCHAR PRIMARY KEY, DLZH VARCHAR UNIQUE, DLMM VARCHAR, YHXM VARCHAR, BMNM VARCHAR, YHBM VARCHAR,
 LXDH VARCHAR, ZW VARCHAR, BGDH VARCHAR, EMAIL VARCHAR, SNUM VARCHAR);
CREATE TABLE FZ(ID VARCHAR PRIMARY KEY, FJNM VARCHAR, FZBM VARCHAR, FZMC VARCHAR, ZHBM VARCHAR, BMBM VARCHAR, BMQC VARCHAR,
 PX INT, BT BOOLEAN);
CREATE TABLE FZCY(FZNM VARCHAR, YHNM VARCHAR);
CREATE TABLE YY(ID VARCHAR PRIMARY KEY, FJNM VARCHAR, YYBM VARCHAR, YYMC VARCHAR, YYYWMC VARCHAR, YYMS VARCHAR, YYTPDZ VARCHAR,
 YYLJDZ VARCHAR, YYLJWZ VARCHAR, YYLJYS VARCHAR, BZXX VARCHAR, PX INT);
CREATE TABLE YYQX(YHNM VARCHAR, YYNM VARCHAR);
CREATE TABLE YW(YWMC VARCHAR PRIMARY KEY, YWMS VARCHAR);
CREATE TABLE HJ(ID VARCHAR PRIMARY KEY, HJFL VARCHAR, HJBM VARCHAR, HJMC VARCHAR, YJLX VARCHAR, YJNR VARCHAR);
CREATE TABLE DOC(ID VARCHAR PRIMARY KEY, YWMC VARCHAR, WJBT VARCHAR, WDBJ VARCHAR, HJNM VARCHAR, DJSJ TIMESTAMP,
 LWDW VARCHAR, LWZH VARCHAR, HJCD VARCHAR, WJBM VARCHAR, WJFS VARCHAR, SHYJ VARCHAR, LDYJ VARCHAR, CLYJ VARCHAR, BZXX VARCHAR,
 FWZ VARCHAR, FWN VARCHAR, FWH VARCHAR, WJLX VARCHAR, NGDW VARCHAR, NGRM VARCHAR, HGYJ VARCHAR, WJMJ VARCHAR, FGYJ VARCHAR,
 HQYJ VARCHAR, FHYJ VARCHAR, YFFS VARCHAR, ZSDW VARCHAR, CSDW VARCHAR, WJDY VARCHAR, WJXD VARCHAR, WJNR VARCHAR, LXDH VARCHAR,
 BMYJ VARCHAR, HYDD VARCHAR, CXRS VARCHAR, CXLD VARCHAR, WJLB VARCHAR, JYNR VARCHAR, DBYJ VARCHAR, CBDW VARCHAR, XBDW VARCHAR,
 ZW VARCHAR, QJTS VARCHAR, CCLX VARCHAR, JFLY VARCHAR, TXRY VARCHAR, XZYJ VARCHAR, SJYJ VARCHAR, XN VARCHAR, XQ VARCHAR,
 YZMC VARCHAR, GWYJ VARCHAR, BJRM VARCHAR, LXRM VARCHAR, ZJHM VARCHAR, XJFL VARCHAR, SWFL VARCHAR, DFBM VARCHAR, DFNR VARCHAR,
 GJZ VARCHAR, WJZT VARCHAR, YFRQ TIMESTAMP, NGRQ TIMESTAMP, HYRQ TIMESTAMP, KSSJ TIMESTAMP, JSSJ TIMESTAMP, WCRQ TIMESTAMP,
 LXRQ TIMESTAMP, BLRQ TIMESTAMP, SXRQ TIMESTAMP, FZRQ TIMESTAMP, ZWPDF VARBINARY);
CREATE TABLE DB(ID VARCHAR PRIMARY KEY, JLNM VARCHAR, YHNM VARCHAR, HJNM VARCHAR, DBFL VARCHAR, ZTBJ VARCHAR, DJSJ TIMESTAMP,
 WCSJ TIMESTAMP);
CREATE TABLE CLJL(JLNM VARCHAR, HJNM VARCHAR, YHNM VARCHAR, CLJG VARCHAR, CLYJ VARCHAR, CLSJ TIMESTAMP);
CREATE TABLE CS(ID VARCHAR PRIMARY KEY, LBMC VARCHAR, CSBM VARCHAR, CSMC VARCHAR, CSZT VARCHAR, BZXX VARCHAR);
CREATE TABLE FJ(ID VARCHAR PRIMARY KEY, SSNM VARCHAR, FJMC VARCHAR, NR VARBINARY, PX INT);
CREATE TABLE YJ(ID VARCHAR PRIMARY KEY, FSNM VARCHAR, JSNM VARCHAR, JSYH VARCHAR, YJBT VARCHAR, YJNR VARCHAR, FSSJ TIMESTAMP);
CREATE TABLE SJX(YJNM VARCHAR, YHNM VARCHAR, YDZT VARCHAR);
CREATE TABLE BB(BBH INT PRIMARY KEY, LOGTEXT VARCHAR, APK VARBINARY);
CREATE TABLE CITY(ID VARCHAR PRIMARY KEY, MC VARCHAR, LAT DOUBLE, LON DOUBLE, TQ VARCHAR, TB INT, WD DOUBLE);
CREATE TABLE LP(TOKEN VARCHAR PRIMARY KEY, YHNM VARCHAR);
CREATE ALIAS PINYIN FOR 'com.github.promeg.pinyinhelper.Pinyin.toPinyin';
CREATE VIEW V_DB AS SELECT d.ID NBBM, d.JLNM, d.YHNM, d.DBFL, d.ZTBJ, d.DJSJ, d.HJNM, h.HJMC, r.YWMC, y.YWMS, r.WJBT, r.WDBJ
 FROM DB d JOIN DOC r ON r.ID = d.JLNM LEFT JOIN YW y ON y.YWMC = r.YWMC LEFT JOIN HJ h ON h.ID = d.HJNM;
CREATE VIEW V_DOC AS SELECT r.ID JLNM, r.YWMC, y.YWMS, r.WJBT, r.DJSJ, CASE r.WDBJ WHEN '0' THEN '否决' WHEN '1' THEN '起草'
 WHEN '2' THEN '流程中' WHEN '3' THEN '办结' WHEN '5' THEN '归档' ELSE '' END S_WDBJ FROM DOC r LEFT JOIN YW y ON y.YWMC = r.YWMC;

INSERT INTO BM VALUES ('B01', '学校办公室', '01'), ('B02', '教务处', '02'), ('B03', '校领导', '03');
-- every password is 123456 (MD5 below)
INSERT INTO YH VALUES
 ('U01', 'zhangsan', 'e10adc3949ba59abbe56e057f20f883e', '张三', 'B01', '001', '13800000001', '科员', '0731-8800101', 'zhangsan@school.example', NULL),
 ('U02', 'lisi', 'e10adc3949ba59abbe56e057f20f883e', '李四', 'B01', '002', '13800000002', '主任', '0731-8800102', 'lisi@school.example', NULL),
 ('U03', 'wangwu', 'e10adc3949ba59abbe56e057f20f883e', '王五', 'B02', '003', '13800000003', '处长', '0731-8800201', 'wangwu@school.example', NULL),
 ('U04', 'zhaoliu', 'e10adc3949ba59abbe56e057f20f883e', '赵六', 'B02', '004', '13800000004', '科员', '0731-8800202', 'zhaoliu@school.example', NULL),
 ('U05', 'sunqi', 'e10adc3949ba59abbe56e057f20f883e', '孙七', 'B03', '005', '13800000005', '校长', '0731-8800001', 'sunqi@school.example', NULL);
INSERT INTO FZ VALUES ('H1', '', '00', '部门群组', '0_00', '', '', 1, TRUE),
 ('G01', '', '01', '学校办公室', '0_01', '01', '学校办公室', 2, FALSE), ('G02', '', '02', '教务处', '0_02', '02', '教务处', 3, FALSE),
 ('G03', 'G02', '0201', '教务科', '0_02_01', '02', '教务处/教务科', 4, FALSE), ('G04', '', '03', '校领导', '0_03', '03', '校领导', 5, FALSE),
 ('H2', '', '10', '系统群组', '0_10', '', '', 6, TRUE), ('G05', '', '11', '全体教职工', '0_11', '', '', 7, FALSE);
INSERT INTO FZCY VALUES ('G01', 'U01'), ('G01', 'U02'), ('G03', 'U03'), ('G03', 'U04'), ('G04', 'U05'),
 ('G05', 'U01'), ('G05', 'U02'), ('G05', 'U03'), ('G05', 'U04'), ('G05', 'U05');
INSERT INTO YY(ID, FJNM, YYBM, YYMC, YYLJDZ, PX) VALUES ('F1', '', '01', '公文管理', '', 1),
 ('F11', 'F1', '0101', '学校收文', '../General_Ylxy/Zhbg_Xzsw_gl', 1), ('F12', 'F1', '0102', '学校发文', '../General_Ylxy/Zhbg_Xzfw_gl', 2),
 ('F13', 'F1', '0103', '请示报告', '../General_Ylxy/Zhbg_Qsbg_gl', 3);
-- every user holds at least one 公文管理 grant: the app binds no empty group
INSERT INTO YYQX VALUES ('U01', 'F11'), ('U01', 'F12'), ('U02', 'F11'), ('U02', 'F12'), ('U02', 'F13'),
 ('U03', 'F13'), ('U04', 'F11'), ('U05', 'F12'), ('U05', 'F13');
INSERT INTO YW VALUES ('YLXY_ZHBG_XZSW', '学校收文'), ('YLXY_ZHBG_XZFW', '学校发文'), ('YLXY_ZHBG_QSBG', '请示报告'),
 ('YLXY_ZHBG_HYS', '会议申请'), ('YLXY_ZHBG_HYYT', '议题管理'), ('YLXY_ZHBG_ZHYB', '每周会议'), ('YLXY_ZHBG_HYJY', '会议纪要'),
 ('YLXY_ZHBG_GGTZ', '公告通知'), ('YLXY_ZHBG_GZDB', '工作督办'), ('YLXY_ZHBG_QJGL', '请假管理'), ('YLXY_ZHBG_ZBGL', '值班管理'),
 ('YLXY_ZHBG_YZGL', '章证管理'), ('YLXY_ZHBG_XXBS', '信息报送'), ('YLXY_ZHBG_XZXX', '校领导信箱'), ('YLXY_GGZY_GZZD', '规章制度'),
 ('YLXY_GGZY_BSZN', '办事指南'), ('QSYH_ZHBG_GGTZ', '通知公告'), ('QSYH_ZHBG_ZLHB', '资料汇编');
-- every table has the flow 拟稿 -> 部门审核 -> 领导审批; step ids are <table>_<n>
INSERT INTO HJ SELECT YWMC || '_' || X, YWMC, CAST(X AS VARCHAR), CASE X WHEN 1 THEN '拟稿' WHEN 2 THEN '部门审核' ELSE '领导审批' END,
 CASE X WHEN 1 THEN '' WHEN 2 THEN '01,02' ELSE '01,02,03' END, CASE X WHEN 1 THEN '' WHEN 2 THEN '同意。' ELSE '同意，请按此执行。' END
 FROM YW, SYSTEM_RANGE(1, 3);
INSERT INTO CS VALUES ('C1', '意见类型', '01', '同意', '1', '同意'), ('C2', '意见类型', '02', '不同意', '1', '不同意'),
 ('C3', '意见类型', '03', '已阅', '1', '已阅');

INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, LWDW, LWZH, HJCD, WJBM, WJFS, SHYJ, LDYJ, CLYJ, BZXX) VALUES
 ('D01', 'YLXY_ZHBG_XZSW', '关于做好春季学期开学工作的通知', '2', 'YLXY_ZHBG_XZSW_2', '2024-05-09 09:00:00', '市教育局',
 '教发〔2024〕5号', '急件', 'SW-2024-015', '3', '拟请校长阅示。', '', '', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, LWDW, LWZH, HJCD, WJBM, WJFS, SHYJ, LDYJ, CLYJ, BZXX)
 SELECT 'D' || (100 + X), 'YLXY_ZHBG_XZSW', '转发省教育厅文件（第' || X || '号）', '2', 'YLXY_ZHBG_XZSW_2',
 DATEADD('DAY', X, TIMESTAMP '2024-04-01 08:30:00'), '省教育厅', '教办〔2024〕' || X || '号', '平件', 'SW-2024-1' || X, '2', '', '', '', ''
 FROM SYSTEM_RANGE(1, 12);
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, FWZ, FWN, FWH, WJLX, NGDW, NGRM, SHYJ, LDYJ, HGYJ, WJMJ, FGYJ, HQYJ, FHYJ, HJCD,
 YFRQ, YFFS, ZSDW, CSDW, WJDY, WJXD, BZXX) VALUES
 ('D02', 'YLXY_ZHBG_XZFW', '关于开展期中教学检查的通知', '2', 'YLXY_ZHBG_XZFW_2', '2024-05-06 10:00:00', '校教', '2024', '12', '通知',
 '教务处', '王五', '同意。', '', '文字已核。', '公开', '', '', '', '平件', '2024-05-06 00:00:00', '30', '各学院', '校领导', '李四', '张三', ''),
 ('D07', 'YLXY_ZHBG_HYJY', '2024年第5次校长办公会会议纪要', '3', 'YLXY_ZHBG_HYJY_3', '2024-04-30 15:00:00', '校纪', '2024', '5', '纪要',
 '学校办公室', '李四', '同意。', '同意印发。', '已核。', '内部', '', '', '', '平件', '2024-04-30 00:00:00', '20', '各部门', '', '张三', '李四', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, FWZ, FWN, FWH, WJNR, NGDW, NGRQ, NGRM, LXDH, SHYJ, HQYJ, BMYJ, LDYJ, CLYJ, BZXX) VALUES
 ('D03', 'YLXY_ZHBG_QSBG', '关于购置教学设备的请示', '3', 'YLXY_ZHBG_QSBG_3', '2024-04-18 09:00:00', '校办', '2024', '3',
 '因教学需要，拟购置多媒体设备一批，预算五万元。', '学校办公室', '2024-04-18 00:00:00', '张三', '0731-8800101', '情况属实。', '', '同意。', '同意购置。', '', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, NGDW, HYRQ, KSSJ, JSSJ, HYDD, CXRS, NGRM, LXDH, CXLD, WJNR, SHYJ, HGYJ, LDYJ, BZXX) VALUES
 ('D04', 'YLXY_ZHBG_HYS', '教学工作研讨会', '2', 'YLXY_ZHBG_HYS_3', '2024-05-08 10:00:00', '教务处', '2024-05-10 00:00:00',
 '2024-05-10 14:30:00', '2024-05-10 17:00:00', '行政楼第一会议室', '20', '赵六', '0731-8800202', '孙七', '研讨本学期教学改革工作。', '同意。', '', '', '需投影仪');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, WJLB, NGDW, NGRQ, NGRM, WJNR, JYNR, SHYJ, LDYJ, BZXX) VALUES
 ('D05', 'YLXY_ZHBG_HYYT', '关于修订学生管理规定的提案', '3', 'YLXY_ZHBG_HYYT_2', '2024-04-25 09:00:00', '党委会', '教务处',
 '2024-04-25 00:00:00', '王五', '建议修订学生管理规定第三章。', '提交党委会审议。', '同意上会。', '', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, KSSJ, JSSJ, SHYJ, LDYJ, BZXX) VALUES
 ('D06', 'YLXY_ZHBG_ZHYB', '第十二周会议安排', '3', 'YLXY_ZHBG_ZHYB_3', '2024-05-11 09:00:00', '2024-05-13 00:00:00',
 '2024-05-19 00:00:00', '', '', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, NGDW, NGRM, NGRQ, SHYJ, HGYJ, LDYJ, BZXX) VALUES
 ('D08', 'YLXY_ZHBG_GGTZ', '关于五一劳动节放假安排的通知', '2', 'YLXY_ZHBG_GGTZ_2', '2024-04-22 08:00:00', '学校办公室', '李四',
 '2024-04-22 00:00:00', '', '', '', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, DBYJ, WJBM, NGDW, CBDW, XBDW, WCRQ, NGRM, LXDH, WJNR, SHYJ, LDYJ, CLYJ, BZXX) VALUES
 ('D09', 'YLXY_ZHBG_GZDB', '关于校园安全检查整改的督办', '2', 'YLXY_ZHBG_GZDB_2', '2024-05-02 09:00:00', '请于5月底前完成整改。',
 'DB-2024-03', '学校办公室', '保卫处', '后勤处', '2024-05-31 00:00:00', '李四', '0731-8800102', '对安全检查发现的问题进行整改。', '', '', '', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, NGDW, NGRM, ZW, KSSJ, JSSJ, QJTS, CCLX, JFLY, TXRY, SHYJ, HQYJ, BMYJ, XZYJ, SJYJ, BZXX) VALUES
 ('D10', 'YLXY_ZHBG_QJGL', '赵六请假申请', '2', 'YLXY_ZHBG_QJGL_2', '2024-05-16 15:00:00', '教务处', '赵六', '科员',
 '2024-05-20 00:00:00', '2024-05-22 00:00:00', '3', '事假', '家中有事', '王五', '', '', '', '', '', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, XN, XQ, NGDW, NGRQ, NGRM, LXDH, SHYJ, BZXX) VALUES
 ('D11', 'YLXY_ZHBG_ZBGL', '五一假期值班安排', '3', 'YLXY_ZHBG_ZBGL_3', '2024-04-28 09:00:00', '2023-2024', '第二学期', '学校办公室',
 '2024-04-28 00:00:00', '李四', '0731-8800102', '同意。', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, NGRQ, WJBM, NGDW, NGRM, YZMC, SHYJ, GWYJ, BMYJ, HQYJ, BZXX) VALUES
 ('D12', 'YLXY_ZHBG_YZGL', '成绩证明用印申请', '3', 'YLXY_ZHBG_YZGL_3', '2024-05-08 11:00:00', '2024-05-08 00:00:00', 'YZ-2024-09',
 '教务处', '赵六', '学校公章', '同意。', '', '', '', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, SHYJ, NGDW, NGRM, BJRM, HJCD, WJLB, WJBM, FGYJ, ZSDW, CSDW, BZXX) VALUES
 ('D13', 'YLXY_ZHBG_XXBS', '我校召开春季运动会', '1', 'YLXY_ZHBG_XXBS_1', '2024-04-20 16:00:00', '', '学校办公室', '张三', '李四',
 '平件', '工作动态', 'XX-2024-11', '', '市教育局', '', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, WJBM, LXRM, LXRQ, LXDH, ZJHM, XJFL, SWFL, WJNR, SHYJ, LDYJ, DFBM, BLRQ, DFNR, CLYJ, BZXX) VALUES
 ('D14', 'YLXY_ZHBG_XZXX', '关于延长图书馆开放时间的建议', '3', 'YLXY_ZHBG_XZXX_3', '2024-05-12 10:20:00', 'XJ-0512', '刘同学',
 '2024-05-12 10:20:00', '13900000000', '430100200001010000', '建议', '后勤服务', '建议考试周图书馆开放至23点。', '', '', '图书馆',
 '2024-05-14 16:00:00', '考试周将延长开放时间至22:30。', '', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, WJBM, WJLB, SXRQ, FZRQ, GJZ, WJZT, WJNR, BZXX) VALUES
 ('D15', 'YLXY_GGZY_GZZD', '教职工考勤管理办法', '5', 'YLXY_GGZY_GZZD_3', '2024-02-20 09:00:00', 'ZD-2024-01', '人事管理',
 '2024-03-01 00:00:00', '2024-02-20 00:00:00', '考勤', '有效', '第一条 为加强教职工考勤管理，制定本办法。', ''),
 ('D16', 'YLXY_GGZY_BSZN', '教职工请假办理指南', '5', 'YLXY_GGZY_BSZN_3', '2024-03-05 09:00:00', 'ZN-2024-02', '人事服务',
 '2024-03-10 00:00:00', '2024-03-05 00:00:00', '请假', '有效', '请假须提前在系统中填写请假审批表。', '');
INSERT INTO DOC(ID, YWMC, WJBT, WDBJ, HJNM, DJSJ, NGDW, WJNR) VALUES
 ('D17', 'QSYH_ZHBG_GGTZ', '关于开展消防演练的通知', '2', 'QSYH_ZHBG_GGTZ_2', '2024-05-13 08:00:00', '保卫处',
 '<p>定于5月15日下午开展全校消防演练，请各部门组织参加。</p>'),
 ('D18', 'QSYH_ZHBG_ZLHB', '2024年第一季度工作资料汇编', '2', 'QSYH_ZHBG_ZLHB_2', '2024-05-12 08:00:00', '学校办公室',
 '<h4>目录</h4><ul><li>教学工作</li><li>科研工作</li><li>学生工作</li></ul>');

INSERT INTO DB VALUES
 ('T01', 'D02', 'U01', 'YLXY_ZHBG_XZFW_2', '01', '02', '2024-05-07 09:10:00', NULL),
 ('T02', 'D04', 'U01', 'YLXY_ZHBG_HYS_3', '01', '01', '2024-05-08 10:30:00', NULL),
 ('T03', 'D08', 'U01', 'YLXY_ZHBG_GGTZ_2', '01', '02', '2024-04-23 08:40:00', NULL),
 ('T04', 'D10', 'U01', 'YLXY_ZHBG_QJGL_2', '01', '02', '2024-05-16 15:20:00', NULL),
 ('T05', 'D17', 'U01', 'QSYH_ZHBG_GGTZ_2', '01', '01', '2024-05-13 08:10:00', NULL),
 ('T06', 'D18', 'U01', 'QSYH_ZHBG_ZLHB_2', '01', '01', '2024-05-12 08:10:00', NULL),
 ('T07', 'D01', 'U01', 'YLXY_ZHBG_XZSW_2', '01', '02', '2024-05-09 09:20:00', NULL),
 ('T11', 'D03', 'U01', 'YLXY_ZHBG_QSBG_3', '02', '12', '2024-04-19 09:00:00', '2024-04-19 11:00:00'),
 ('T12', 'D05', 'U01', 'YLXY_ZHBG_HYYT_2', '02', '11', '2024-04-25 10:00:00', '2024-04-25 14:00:00'),
 ('T13', 'D09', 'U01', 'YLXY_ZHBG_GZDB_2', '02', '12', '2024-05-02 09:30:00', '2024-05-03 10:00:00'),
 ('T14', 'D07', 'U01', 'YLXY_ZHBG_HYJY_2', '02', '12', '2024-04-30 15:30:00', '2024-04-30 17:00:00'),
 ('T21', 'D02', 'U02', 'YLXY_ZHBG_XZFW_1', '02', '12', '2024-05-06 10:00:00', '2024-05-07 09:00:00'),
 ('T22', 'D02', 'U03', 'YLXY_ZHBG_XZFW_2', '01', '02', '2024-05-07 09:10:00', NULL),
 ('T23', 'D18', 'U02', 'QSYH_ZHBG_ZLHB_1', '02', '12', '2024-05-11 08:00:00', '2024-05-12 08:00:00'),
 ('T24', 'D04', 'U04', 'YLXY_ZHBG_HYS_2', '02', '12', '2024-05-08 10:00:00', '2024-05-08 10:20:00');
INSERT INTO DB SELECT 'T' || (100 + X), 'D' || (100 + X), 'U01', 'YLXY_ZHBG_XZSW_2', '01', '02',
 DATEADD('DAY', X, TIMESTAMP '2024-04-01 09:00:00'), NULL FROM SYSTEM_RANGE(1, 12);

-- a real two-page PDF; .docx files are a few stand-in bytes
INSERT INTO FJ VALUES ('A01', 'D02', '期中教学检查安排.pdf', STRINGTOUTF8('%PDF-1.4
1 0 obj
<</Type/Catalog/Pages 2 0 R>>
endobj
2 0 obj
<</Type/Pages/Kids[3 0 R 5 0 R]/Count 2>>
endobj
3 0 obj
<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]/Resources<</Font<</F1 7 0 R>>>>/Contents 4 0 R>>
endobj
4 0 obj
<</Length 36>>stream
BT /F1 12 Tf 20 50 Td (Page 1) Tj ET
endstream
endobj
5 0 obj
<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]/Resources<</Font<</F1 7 0 R>>>>/Contents 6 0 R>>
endobj
6 0 obj
<</Length 36>>stream
BT /F1 12 Tf 20 50 Td (Page 2) Tj ET
endstream
endobj
7 0 obj
<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>
endobj
xref
0 8
0000000000 65535 f 
0000000009 00000 n 
0000000054 00000 n 
0000000111 00000 n 
0000000223 00000 n 
0000000306 00000 n 
0000000418 00000 n 
0000000501 00000 n 
trailer
<</Size 8/Root 1 0 R>>
startxref
564
%%EOF
'), 1);
INSERT INTO FJ VALUES ('A02', 'D02', '教学检查记录表.docx', STRINGTOUTF8('PK stand-in docx'), 2),
 ('A03', 'D18', '资料汇编目录.docx', STRINGTOUTF8('PK stand-in docx'), 1),
 ('A04', 'D03', '设备清单.pdf', (SELECT NR FROM FJ WHERE ID = 'A01'), 1),
 ('A05', 'M01', '会议议程.docx', STRINGTOUTF8('PK stand-in docx'), 1),
 ('A06', 'M02', '调整后课程表.pdf', (SELECT NR FROM FJ WHERE ID = 'A01'), 1),
 ('A07', 'M03', '工作安排.docx', STRINGTOUTF8('PK stand-in docx'), 1);
UPDATE DOC SET ZWPDF = (SELECT NR FROM FJ WHERE ID = 'A01') WHERE ID = 'D02';

INSERT INTO YJ VALUES
 ('M01', 'U02', 'U01', '张三', '关于召开教学工作会议的通知', '定于本周五下午三点在第一会议室召开教学工作会议，请准时参加。', '2024-05-13 09:30:00'),
 ('M02', 'U03', 'U01', '张三', '课程表调整', '下周起部分课程调整，详见附件。', '2024-05-10 16:00:00'),
 ('M03', 'U01', 'U02,U03', '李四,王五', '本周工作安排', '本周重点完成期中检查材料整理。', '2024-05-12 08:30:00'),
 ('M04', 'U05', 'U01,U02', '张三,李四', '期末工作部署', '请各部门提前做好期末工作准备。', '2024-05-14 11:00:00');
INSERT INTO SJX VALUES ('M01', 'U01', '0'), ('M02', 'U01', '1'), ('M03', 'U02', '0'), ('M03', 'U03', '1'),
 ('M04', 'U01', '0'), ('M04', 'U02', '0');

INSERT INTO BB VALUES (1, '首个版本', STRINGTOUTF8('PK stand-in apk v1')),
 (2, '1.新增邮件转发' || CHAR(10) || '2.修复已知问题', STRINGTOUTF8('PK stand-in apk v2'));
INSERT INTO CITY VALUES ('101924', '北京', 39.904, 116.407, '晴', 1, 26.4), ('106577', '上海', 31.230, 121.474, '多云', 6, 22.0),
 ('102255', '广州', 23.129, 113.264, '小雨', 12, 28.6);
