"""Makes src/main/assets/thai.db (the database Room copies on first start) and the short
tones its rows name as audio. Run from the repository root: python3 tools/make_thai_db.py"""
import math
import os
import sqlite3
import struct
import wave

ASSETS = "src/main/assets"

# Same tables as AppDatabase_Impl creates and validates.
TAIYU = ("CREATE TABLE IF NOT EXISTS `taiyu` (`id` INTEGER NOT NULL, `create_time` TEXT NOT NULL,"
         " `status` INTEGER NOT NULL, `title` TEXT NOT NULL, `chaper` TEXT NOT NULL,"
         " `audio_url` TEXT NOT NULL, `mp3_url` TEXT NOT NULL, `oss_file` TEXT NOT NULL, PRIMARY KEY(`id`))")
LANG = ("CREATE TABLE IF NOT EXISTS `lang` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
        " `eng` TEXT NOT NULL, `chinese` TEXT NOT NULL, `third_lang` TEXT NOT NULL,"
        " `third_prou` TEXT NOT NULL, `third_audio` TEXT NOT NULL, `chapter` TEXT NOT NULL, `type` TEXT NOT NULL)")

# Lessons: obtainBasic takes the titles 基础泰语1/基础泰语2, obtainHearing the title 全球说泰语.
LESSONS = [
    (1, "基础泰语1", "基础发音 第1课", "lesson/basic1.wav"),
    (2, "基础泰语2", "基础发音 第2课", "lesson/basic2.wav"),
    (3, "全球说泰语", "听力练习 第1课", "lesson/listen1.wav"),
    (4, "全球说泰语", "听力练习 第2课", "lesson/listen2.wav"),
]

# Words: (english, chinese, thai, pronunciation); the home screen pages them by 10.
WORDS = [
    ("hello", "你好", "สวัสดี", "sa-wat-dii"),
    ("thank you", "谢谢", "ขอบคุณ", "khop-khun"),
    ("sorry", "对不起", "ขอโทษ", "khor-thot"),
    ("yes", "是", "ใช่", "chai"),
    ("no", "不是", "ไม่ใช่", "mai-chai"),
    ("water", "水", "น้ำ", "naam"),
    ("rice", "米饭", "ข้าว", "khaao"),
    ("eat", "吃", "กิน", "kin"),
    ("delicious", "好吃", "อร่อย", "a-roi"),
    ("how much", "多少钱", "เท่าไหร่", "thao-rai"),
    ("expensive", "贵", "แพง", "phaeng"),
    ("cheap", "便宜", "ถูก", "thuuk"),
    ("toilet", "厕所", "ห้องน้ำ", "hong-naam"),
    ("hotel", "酒店", "โรงแรม", "rong-raem"),
    ("market", "市场", "ตลาด", "ta-laat"),
    ("friend", "朋友", "เพื่อน", "phuean"),
    ("good", "好", "ดี", "dii"),
    ("hot", "热", "ร้อน", "ron"),
    ("one", "一", "หนึ่ง", "nueng"),
    ("two", "二", "สอง", "song"),
]


def tone(path, hz):
    """0.2 s of a sine tone, 8 kHz 16-bit mono WAV."""
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with wave.open(path, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(8000)
        w.writeframes(b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * hz * i / 8000)))
                               for i in range(1600)))


db_path = os.path.join(ASSETS, "thai.db")
os.makedirs(ASSETS, exist_ok=True)
if os.path.exists(db_path):
    os.remove(db_path)
db = sqlite3.connect(db_path)
db.execute("PRAGMA page_size = 1024")
db.execute(TAIYU)
db.execute(LANG)
for id_, title, chaper, audio in LESSONS:
    db.execute("INSERT INTO taiyu VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
               (id_, "2021-01-01 00:00:00", 1, title, chaper, audio, "asset:///" + audio, audio))
    tone(os.path.join(ASSETS, audio), 330 + 110 * id_)
for i, (eng, chinese, thai, pronounce) in enumerate(WORDS):
    audio = "audio/" + pronounce + ".wav"
    db.execute("INSERT INTO lang (eng, chinese, third_lang, third_prou, third_audio, chapter, type)"
               " VALUES (?, ?, ?, ?, ?, ?, ?)",
               (eng, chinese, thai, pronounce, audio, str(i // 10 + 1), "必备词汇" if i < 10 else "日常词汇"))
    tone(os.path.join(ASSETS, audio), 440 + 20 * i)
db.execute("PRAGMA user_version = 1")
db.commit()
db.execute("VACUUM")
db.close()
