-- Schema of the web app (users, roles, permissions, organisations, channels, dictionaries, operation
-- log, message history, vehicles, forwarding platforms, upgrades), with the seed rows a first start
-- needs. Each table is dropped and created afresh, so the file can be loaded again at any time.
-- Ids are varchar(32): the code makes them with UUIDGenerator.getUUID() (32 hex characters).
-- Flags: enable_flag '1' valid, '0' (soft) deleted; user_status '1' enabled, '0' revoked.

SET NAMES utf8mb4;

-- ---------------------------------------------------------------------------------------------
-- Organisations. parent_id '-1' marks the root; id_path holds the ids from the root down to the
-- organisation itself, each followed by '/'.
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS sys_organization;
CREATE TABLE sys_organization (
  id          varchar(32)  NOT NULL COMMENT '主键',
  parent_id   varchar(32)  NOT NULL DEFAULT '-1' COMMENT '上级组织ID,根为-1',
  name        varchar(100) NOT NULL COMMENT '组织名称',
  id_path     varchar(500) NOT NULL COMMENT '组织ID路径,如 100000/100100/',
  org_level   int          NOT NULL DEFAULT 1 COMMENT '组织级别,根为1',
  enable_flag varchar(2)   NOT NULL DEFAULT '1' COMMENT '有效标志 1有效 0删除',
  create_time datetime     NULL COMMENT '创建时间',
  update_time datetime     NULL COMMENT '修改时间',
  PRIMARY KEY (id),
  KEY idx_org_parent (parent_id),
  KEY idx_org_path (id_path(191))
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='组织机构';

INSERT INTO sys_organization (id, parent_id, name, id_path, org_level, enable_flag, create_time) VALUES
  ('100000', '-1',     '根组织', '100000/',               1, '1', NOW()),
  ('100100', '100000', '组织A',  '100000/100100/',        2, '1', NOW()),
  ('100200', '100000', '组织B',  '100000/100200/',        2, '1', NOW()),
  ('100101', '100100', '组织A1', '100000/100100/100101/', 3, '1', NOW());

-- ---------------------------------------------------------------------------------------------
-- Users. password = new Md5Hash(password, new Md5Hash(userName + password).toBase64(), 2)
-- (shiro Md5Hash, hex), as UserServiceImpl stores it. user_type 2 may not log in.
-- org_id is the user's organisation (also kept in sys_user_organization).
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS sys_user;
CREATE TABLE sys_user (
  id          varchar(32)  NOT NULL COMMENT '主键',
  user_name   varchar(64)  NOT NULL COMMENT '用户名',
  password    varchar(64)  NULL COMMENT '密码(md5两次散列,盐为用户名+密码的md5 base64)',
  real_name   varchar(64)  NULL COMMENT '姓名',
  phone       varchar(32)  NULL COMMENT '联系电话',
  user_type   int          NOT NULL DEFAULT 0 COMMENT '用户类型 0普通 1管理员 2无登录权限',
  user_status varchar(2)   NOT NULL DEFAULT '1' COMMENT '用户状态 1启用 0吊销',
  org_id      varchar(32)  NULL COMMENT '所属组织ID',
  enable_flag varchar(2)   NOT NULL DEFAULT '1' COMMENT '有效标志 1有效 0删除',
  create_time datetime     NULL COMMENT '创建时间',
  update_time datetime     NULL COMMENT '修改时间',
  PRIMARY KEY (id),
  KEY idx_user_name (user_name),
  KEY idx_user_org (org_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户';

-- admin / admin123 and zhangsan / 123456
INSERT INTO sys_user (id, user_name, password, real_name, phone, user_type, user_status, org_id, enable_flag, create_time) VALUES
  ('00000000000000000000000000000001', 'admin',    '22d594db17ef2c7be0826fe29df7964d', '系统管理员', '13800000000', 1, '1', '100000', '1', NOW()),
  ('00000000000000000000000000000002', 'zhangsan', 'c2904f56c4d43ebe77f993454e25d38b', '张三',       '13800000001', 0, '1', '100100', '1', NOW());

-- ---------------------------------------------------------------------------------------------
-- Roles
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS sys_role;
CREATE TABLE sys_role (
  id          varchar(32)  NOT NULL COMMENT '主键',
  role_name   varchar(64)  NOT NULL COMMENT '角色名称',
  role_type   varchar(2)   NULL COMMENT '角色类型 1系统 2自定义',
  role_source varchar(2)   NULL COMMENT '角色来源 1系统 2自定义',
  org_id      varchar(32)  NULL COMMENT '所属组织ID',
  remark      varchar(255) NULL COMMENT '描述',
  enable_flag varchar(2)   NOT NULL DEFAULT '1' COMMENT '有效标志 1有效 0删除',
  create_time datetime     NULL COMMENT '创建时间',
  update_time datetime     NULL COMMENT '修改时间',
  PRIMARY KEY (id),
  KEY idx_role_name (role_name),
  KEY idx_role_org (org_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='角色';

INSERT INTO sys_role (id, role_name, role_type, role_source, org_id, remark, enable_flag, create_time) VALUES
  ('10000000000000000000000000000001', '超级管理员', '1', '1', '100000', '拥有全部权限', '1', NOW()),
  ('10000000000000000000000000000002', '普通用户',   '2', '2', '100100', '组织A的操作员', '1', NOW());

-- ---------------------------------------------------------------------------------------------
-- Permissions (menu tree). parent_id '-1' marks a top-level menu. The tree is shown in
-- descending sort_num order.
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS sys_permission;
CREATE TABLE sys_permission (
  id          varchar(32)  NOT NULL COMMENT '主键',
  parent_id   varchar(32)  NOT NULL DEFAULT '-1' COMMENT '上级权限ID,顶级为-1',
  name        varchar(64)  NOT NULL COMMENT '权限名称',
  url         varchar(255) NULL COMMENT '资源地址',
  sort_num    int          NOT NULL DEFAULT 0 COMMENT '排序号',
  PRIMARY KEY (id),
  KEY idx_perm_parent (parent_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='权限资源';

INSERT INTO sys_permission (id, parent_id, name, url, sort_num) VALUES
  ('1000', '-1',   '系统管理', '',                40),
  ('1001', '1000', '用户管理', '/user',           14),
  ('1002', '1000', '角色管理', '/role',           13),
  ('1003', '1000', '组织机构', '/organization',   12),
  ('1004', '1000', '渠道管理', '/channel',        11),
  ('2000', '-1',   '终端管理', '',                30),
  ('2001', '2000', '终端参数', '/terminalParam',  22),
  ('2002', '2000', '远程升级', '/upgrade',        21),
  ('3000', '-1',   '数据转发', '',                35),
  ('3001', '3000', '转发平台', '/platform',       31),
  ('4000', '-1',   '短信管理', '',                10),
  ('4001', '4000', '短信下发', '/sendMsg',        41);

-- ---------------------------------------------------------------------------------------------
-- Role - permission
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS sys_role_permission;
CREATE TABLE sys_role_permission (
  id                varchar(32) NOT NULL COMMENT '主键',
  sys_role_id       varchar(32) NOT NULL COMMENT '角色ID',
  sys_permission_id varchar(32) NOT NULL COMMENT '权限ID',
  create_time       datetime    NULL COMMENT '创建时间',
  PRIMARY KEY (id),
  KEY idx_rp_role (sys_role_id),
  KEY idx_rp_perm (sys_permission_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='角色权限关系';

-- the administrator role gets every permission, the ordinary role the terminal menus
INSERT INTO sys_role_permission (id, sys_role_id, sys_permission_id, create_time)
  SELECT CONCAT('2000000000000000000000000000', p.id), '10000000000000000000000000000001', p.id, NOW()
  FROM sys_permission p;
INSERT INTO sys_role_permission (id, sys_role_id, sys_permission_id, create_time) VALUES
  ('30000000000000000000000000002000', '10000000000000000000000000000002', '2000', NOW()),
  ('30000000000000000000000000002001', '10000000000000000000000000000002', '2001', NOW()),
  ('30000000000000000000000000002002', '10000000000000000000000000000002', '2002', NOW());

-- ---------------------------------------------------------------------------------------------
-- User - role
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS sys_user_role;
CREATE TABLE sys_user_role (
  id          varchar(32) NOT NULL COMMENT '主键',
  sys_user_id varchar(32) NOT NULL COMMENT '用户ID',
  sys_role_id varchar(32) NULL COMMENT '角色ID',
  role_source varchar(2)  NULL COMMENT '角色来源',
  create_time datetime    NULL COMMENT '创建时间',
  PRIMARY KEY (id),
  KEY idx_ur_user (sys_user_id),
  KEY idx_ur_role (sys_role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户角色关系';

INSERT INTO sys_user_role (id, sys_user_id, sys_role_id, role_source, create_time) VALUES
  ('40000000000000000000000000000001', '00000000000000000000000000000001', '10000000000000000000000000000001', '1', NOW()),
  ('40000000000000000000000000000002', '00000000000000000000000000000002', '10000000000000000000000000000002', '2', NOW());

-- ---------------------------------------------------------------------------------------------
-- User - organisation
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS sys_user_organization;
CREATE TABLE sys_user_organization (
  id                  varchar(32) NOT NULL COMMENT '主键',
  sys_user_id         varchar(32) NOT NULL COMMENT '用户ID',
  sys_organization_id varchar(32) NULL COMMENT '组织ID',
  create_time         datetime    NULL COMMENT '创建时间',
  PRIMARY KEY (id),
  KEY idx_uo_user (sys_user_id),
  KEY idx_uo_org (sys_organization_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户组织关系';

INSERT INTO sys_user_organization (id, sys_user_id, sys_organization_id, create_time) VALUES
  ('50000000000000000000000000000001', '00000000000000000000000000000001', '100000', NOW()),
  ('50000000000000000000000000000002', '00000000000000000000000000000002', '100100', NOW());

-- ---------------------------------------------------------------------------------------------
-- Channels
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS tb_channel;
CREATE TABLE tb_channel (
  id             varchar(32)  NOT NULL COMMENT '主键',
  channel_number varchar(64)  NULL COMMENT '渠道编号',
  channel_name   varchar(100) NULL COMMENT '渠道名称',
  org_id         varchar(32)  NULL COMMENT '所属组织ID',
  create_time    datetime     NULL COMMENT '创建时间',
  update_time    datetime     NULL COMMENT '修改时间',
  PRIMARY KEY (id),
  UNIQUE KEY uk_channel_number (channel_number),
  KEY idx_channel_org (org_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='渠道';

INSERT INTO tb_channel (id, channel_number, channel_name, org_id, create_time) VALUES
  ('60000000000000000000000000000001', 'QD0001', '渠道一', '100100', NOW());

-- ---------------------------------------------------------------------------------------------
-- General codes: code = the code type, value = the stored value, name = its text
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS sys_general_code;
CREATE TABLE sys_general_code (
  id       varchar(32)  NOT NULL COMMENT '主键',
  code     varchar(64)  NOT NULL COMMENT '字典类型编码',
  name     varchar(100) NOT NULL COMMENT '名称',
  value    varchar(64)  NOT NULL COMMENT '值',
  sort_num int          NOT NULL DEFAULT 0 COMMENT '排序号',
  PRIMARY KEY (id),
  KEY idx_code (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='通用字典';

INSERT INTO sys_general_code (id, code, name, value, sort_num) VALUES
  ('userType_0',   'userType',   '普通用户',       '0', 1),
  ('userType_1',   'userType',   '管理员',         '1', 2),
  ('userType_2',   'userType',   '无登录权限用户', '2', 3),
  ('userStatus_1', 'userStatus', '启用',           '1', 1),
  ('userStatus_0', 'userStatus', '吊销',           '0', 2),
  ('roleType_1',   'roleType',   '系统角色',       '1', 1),
  ('roleType_2',   'roleType',   '自定义角色',     '2', 2),
  ('agreement_0',  'agreement',  '国标协议',       '0', 1),
  ('agreement_1',  'agreement',  '国标扩展协议',   '1', 2),
  ('agreement_2',  'agreement',  '企标协议',       '2', 3),
  ('operator_1',   'operator',   '短信通道1',      '1', 1),
  ('operator_2',   'operator',   '短信通道2',      '2', 2),
  ('operator_3',   'operator',   '短信通道3',      '3', 3),
  ('operator_4',   'operator',   '短信通道4',      '4', 4),
  ('operator_5',   'operator',   '短信通道5',      '5', 5),
  ('operator_6',   'operator',   '短信通道6',      '6', 6),
  ('operator_7',   'operator',   '短信通道7',      '7', 7),
  ('sendResult_1', 'sendResult', '成功',           '1', 1),
  ('sendResult_0', 'sendResult', '失败',           '0', 2),
  ('alarmCode_1',  'alarmCode',  '温度差异报警',               '1',  1),
  ('alarmCode_2',  'alarmCode',  '电池高温报警',               '2',  2),
  ('alarmCode_3',  'alarmCode',  '车载储能装置类型过压报警',   '3',  3),
  ('alarmCode_4',  'alarmCode',  '车载储能装置类型欠压报警',   '4',  4),
  ('alarmCode_5',  'alarmCode',  'SOC低报警',                  '5',  5),
  ('alarmCode_6',  'alarmCode',  '单体电池过压报警',           '6',  6),
  ('alarmCode_7',  'alarmCode',  '单体电池欠压报警',           '7',  7),
  ('alarmCode_8',  'alarmCode',  'SOC过高报警',                '8',  8),
  ('alarmCode_9',  'alarmCode',  'SOC跳变报警',                '9',  9),
  ('alarmCode_10', 'alarmCode',  '可充电储能系统不匹配报警',   '10', 10),
  ('alarmCode_11', 'alarmCode',  '电池单体一致性差报警',       '11', 11),
  ('alarmCode_12', 'alarmCode',  '绝缘报警',                   '12', 12),
  ('alarmCode_13', 'alarmCode',  'DC-DC温度报警',              '13', 13),
  ('alarmCode_14', 'alarmCode',  '制动系统报警',               '14', 14),
  ('alarmCode_15', 'alarmCode',  'DC-DC状态报警',              '15', 15),
  ('alarmCode_16', 'alarmCode',  '驱动电机控制器温度报警',     '16', 16),
  ('alarmCode_17', 'alarmCode',  '高压互锁状态报警',           '17', 17),
  ('alarmCode_18', 'alarmCode',  '驱动电机温度报警',           '18', 18),
  ('alarmCode_19', 'alarmCode',  '车载储能装置类型过充报警',   '19', 19);

-- ---------------------------------------------------------------------------------------------
-- CAN field dictionary: field name, label, unit
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS sys_can_info;
CREATE TABLE sys_can_info (
  field_name varchar(64)  NOT NULL COMMENT '字段名',
  name       varchar(100) NOT NULL COMMENT '名称',
  unit       varchar(32)  NOT NULL DEFAULT '' COMMENT '单位',
  PRIMARY KEY (field_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='CAN字段字典';

INSERT INTO sys_can_info (field_name, name, unit) VALUES
  ('TIME',                 '采集时间',   ''),
  ('GPSDateTime',          '定位时间',   ''),
  ('vehicleSpeed',         '车速',       'km/h'),
  ('totalMileage',         '累计里程',   'km'),
  ('totalVoltage',         '总电压',     'V'),
  ('totalCurrent',         '总电流',     'A'),
  ('SOC',                  'SOC',        '%'),
  ('GPSLocationStatus',    '定位状态',   ''),
  ('GPSPositioningStatus', '定位有效性', ''),
  ('longitude',            '经度',       '°'),
  ('latitude',             '纬度',       '°'),
  ('alarms',               '报警',       ''),
  ('battGroupVoltList',    '单体电压',   'V'),
  ('battGroupTempList',    '探针温度',   '℃');

-- ---------------------------------------------------------------------------------------------
-- Operation log (written for each @ArchivesLog endpoint)
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS sys_log_info;
CREATE TABLE sys_log_info (
  id               varchar(32) NOT NULL COMMENT '主键',
  user_id          varchar(32) NULL COMMENT '操作人ID',
  user_name        varchar(64) NULL COMMENT '操作人用户名',
  operation_type   varchar(64) NULL COMMENT '操作类型',
  operation_module varchar(64) NULL COMMENT '操作模块',
  ip               varchar(64) NULL COMMENT '操作IP',
  create_time      datetime    NULL COMMENT '操作时间',
  PRIMARY KEY (id),
  KEY idx_log_time (create_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='操作日志';

-- ---------------------------------------------------------------------------------------------
-- SMS history
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS th_message_history;
CREATE TABLE th_message_history (
  id           varchar(32)   NOT NULL COMMENT '主键',
  send_sim_no  varchar(32)   NULL COMMENT '接收号码',
  send_message varchar(1000) NULL COMMENT '短信内容',
  send_result  varchar(2)    NULL COMMENT '发送结果 1成功 0失败',
  send_time    datetime      NULL COMMENT '发送时间',
  operators    varchar(8)    NULL COMMENT '运营商(短信通道)',
  PRIMARY KEY (id),
  KEY idx_msg_time (send_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='短信下发历史';

-- Vehicles, forwarding platforms, platform-vehicle bindings, agreement (CAN) groups,
-- upgrade packages and upgrade history. tb_vehicle.org_id refers to sys_organization.id.

-- ---------------------------------------------------------------------------------------------
-- 车辆 (terminal did, VIN, plate, model, agreement, organisation)
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS tb_vehicle;
CREATE TABLE tb_vehicle (
  id             varchar(32)  NOT NULL COMMENT '主键',
  did            varchar(32)  NOT NULL COMMENT '终端编号',
  vin            varchar(17)  NOT NULL COMMENT '车辆VIN码',
  vehicle_number varchar(32)  DEFAULT NULL COMMENT '车辆编号(车牌)',
  model          varchar(64)  DEFAULT NULL COMMENT '车型',
  agreement_id   varchar(32)  DEFAULT NULL COMMENT '协议ID (tb_agreement_group.agreement_id)',
  org_id         varchar(32)  DEFAULT NULL COMMENT '所属组织ID (sys_organization.id)',
  enable_flag    varchar(1)   NOT NULL DEFAULT '1' COMMENT '有效标志 1有效 0删除',
  create_time    datetime     DEFAULT NULL COMMENT '创建时间',
  PRIMARY KEY (id),
  UNIQUE KEY uk_vehicle_did (did),
  UNIQUE KEY uk_vehicle_vin (vin),
  KEY idx_vehicle_org (org_id),
  KEY idx_vehicle_number (vehicle_number)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='车辆';

INSERT INTO tb_vehicle (id, did, vin, vehicle_number, model, agreement_id, org_id, enable_flag, create_time) VALUES
('a1000000000000000000000000000001', 'D0001', 'LBNEV20A000000001', '京A10001', 'BN-E6', 'GB32960', '100100', '1', '2024-01-05 09:00:00'),
('a1000000000000000000000000000002', 'D0002', 'LBNEV20A000000002', '京A10002', 'BN-E6', 'GB32960', '100100', '1', '2024-01-05 09:00:00'),
('a1000000000000000000000000000003', 'D0003', 'LBNEV20A000000003', '京A10003', 'BN-E8', 'GB32960', '100100', '1', '2024-01-05 09:00:00'),
('a1000000000000000000000000000004', 'D0004', 'LBNEV20A000000004', '京A10004', 'BN-E8', 'GB32960', '100101', '1', '2024-01-06 09:00:00'),
('a1000000000000000000000000000005', 'D0005', 'LBNEV20A000000005', '京A10005', 'BN-E6', 'GB32960', '100101', '1', '2024-01-06 09:00:00'),
('a1000000000000000000000000000006', 'D0006', 'LBNEV20A000000006', '京A10006', 'BN-L3', 'QB0001',  '100101', '1', '2024-01-06 09:00:00'),
('a1000000000000000000000000000007', 'D0007', 'LBNEV20B000000007', '津B20001', 'BN-L3', 'QB0001',  '100200', '1', '2024-01-07 09:00:00'),
('a1000000000000000000000000000008', 'D0008', 'LBNEV20B000000008', '津B20002', 'BN-E6', 'GB32960', '100200', '1', '2024-01-07 09:00:00');

-- ---------------------------------------------------------------------------------------------
-- 协议CAN分组: per agreement, the groups shown by /platform/getCanDetail, in group_sn order;
-- field_name is the comma-separated list of CAN fields of the group.
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS tb_agreement_group;
CREATE TABLE tb_agreement_group (
  id           varchar(32)   NOT NULL COMMENT '主键',
  agreement_id varchar(32)   NOT NULL COMMENT '协议ID',
  group_name   varchar(64)   NOT NULL COMMENT '分组名称',
  group_sn     int           NOT NULL DEFAULT 0 COMMENT '分组序号',
  field_name   varchar(1000) DEFAULT NULL COMMENT '分组包含的CAN字段,逗号分隔',
  PRIMARY KEY (id),
  KEY idx_agreement_group_agreement (agreement_id, group_sn)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='协议CAN分组';

INSERT INTO tb_agreement_group (id, agreement_id, group_name, group_sn, field_name) VALUES
('a2000000000000000000000000000001', 'GB32960', '整车数据', 1, 'TIME,vehicleSpeed,totalMileage,totalVoltage,totalCurrent,SOC'),
('a2000000000000000000000000000002', 'GB32960', '定位数据', 2, 'GPSDateTime,GPSLocationStatus,GPSPositioningStatus,longitude,latitude'),
('a2000000000000000000000000000003', 'GB32960', '报警数据', 3, 'alarms'),
('a2000000000000000000000000000004', 'GB32960', '电池数据', 4, 'battGroupVoltList,battGroupTempList'),
('a2000000000000000000000000000005', 'QB0001',  '整车数据', 1, 'TIME,vehicleSpeed,totalMileage,SOC'),
('a2000000000000000000000000000006', 'QB0001',  '定位数据', 2, 'GPSDateTime,GPSPositioningStatus,longitude,latitude'),
('a2000000000000000000000000000007', 'QB0001',  '报警数据', 3, 'alarms');

-- ---------------------------------------------------------------------------------------------
-- 数据转发平台 (created by /platform/insertPlatform; agreement 0/1 = GB, 2/3 = FB;
-- redis_key = the platform's field in the Redis platform hash, e.g. '001')
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS tb_platform;
CREATE TABLE tb_platform (
  id               varchar(32)  NOT NULL COMMENT '主键',
  name             varchar(100) DEFAULT NULL COMMENT '平台名称',
  ip               varchar(64)  DEFAULT NULL COMMENT '平台IP',
  port             varchar(10)  DEFAULT NULL COMMENT '平台端口',
  account          varchar(64)  DEFAULT NULL COMMENT '转发账号',
  password         varchar(128) DEFAULT NULL COMMENT '转发密码',
  access_code      varchar(64)  DEFAULT NULL COMMENT '接入码',
  agreement        varchar(8)   DEFAULT NULL COMMENT '协议类型',
  target_agreement varchar(32)  DEFAULT NULL COMMENT '目标协议',
  redis_key        varchar(16)  DEFAULT NULL COMMENT '平台缓存键',
  org_id           varchar(32)  DEFAULT NULL COMMENT '所属组织ID',
  enable_flag      varchar(1)   NOT NULL DEFAULT '1' COMMENT '有效标志 1有效 0删除',
  create_time      datetime     DEFAULT NULL COMMENT '创建时间',
  update_time      datetime     DEFAULT NULL COMMENT '修改时间',
  PRIMARY KEY (id),
  KEY idx_platform_addr (ip, port, account)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='数据转发平台';

-- ---------------------------------------------------------------------------------------------
-- 平台绑定车辆 (soft delete: enable_flag '0')
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS tb_platform_vehicle;
CREATE TABLE tb_platform_vehicle (
  id          varchar(32) NOT NULL COMMENT '主键',
  platform_id varchar(32) NOT NULL COMMENT '平台ID',
  vehicle_id  varchar(32) NOT NULL COMMENT '车辆ID',
  enable_flag varchar(1)  NOT NULL DEFAULT '1' COMMENT '有效标志 1有效 0删除',
  create_time datetime    DEFAULT NULL COMMENT '创建时间',
  update_time datetime    DEFAULT NULL COMMENT '修改时间',
  PRIMARY KEY (id),
  KEY idx_pv_platform (platform_id, enable_flag),
  KEY idx_pv_vehicle (vehicle_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='平台绑定车辆';

-- ---------------------------------------------------------------------------------------------
-- 远程升级包 (the download URL is ftpUrl + file_name, computed by the service)
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS tb_remote_upgrade;
CREATE TABLE tb_remote_upgrade (
  id            varchar(32)  NOT NULL COMMENT '主键',
  version       varchar(64)  DEFAULT NULL COMMENT '版本号',
  file_name     varchar(255) NOT NULL COMMENT '文件名',
  file_size     bigint       DEFAULT NULL COMMENT '文件大小',
  protocol_type varchar(8)   DEFAULT NULL COMMENT '协议类型',
  model         varchar(64)  DEFAULT NULL COMMENT '车型,协议类型为1时有效',
  create_by     varchar(64)  DEFAULT NULL COMMENT '创建人',
  create_time   datetime     DEFAULT NULL COMMENT '创建时间',
  PRIMARY KEY (id),
  KEY idx_remote_upgrade_file (file_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='远程升级包';

-- ---------------------------------------------------------------------------------------------
-- 远程升级记录: one row per terminal and request; rows of one request share upgrade_no.
-- vehicle_number, version and file_name are read through joins (tb_vehicle by did,
-- tb_remote_upgrade by upgrade_id).
-- ---------------------------------------------------------------------------------------------
DROP TABLE IF EXISTS th_upgrade_history;
CREATE TABLE th_upgrade_history (
  id             varchar(32) NOT NULL COMMENT '主键',
  upgrade_no     bigint      DEFAULT NULL COMMENT '升级批次号',
  upgrade_id     varchar(32) DEFAULT NULL COMMENT '升级包ID',
  did            varchar(32) NOT NULL COMMENT '终端编号',
  charge_upgrade varchar(8)  DEFAULT NULL COMMENT '是否充电升级',
  retry_count    int         DEFAULT NULL COMMENT '重试次数',
  upgrade_result varchar(8)  DEFAULT NULL COMMENT '升级结果',
  upgrade_time   datetime    DEFAULT NULL COMMENT '升级时间',
  create_by      varchar(64) DEFAULT NULL COMMENT '创建人',
  PRIMARY KEY (id),
  KEY idx_upgrade_history_time (upgrade_time),
  KEY idx_upgrade_history_did (did),
  KEY idx_upgrade_history_no (upgrade_no)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='远程升级记录';
